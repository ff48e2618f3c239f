package com.dorrorel.android;

class ServerRegisterThread extends Thread {
	
	private final String userId;
	private final String password;
	private final String domain;
	private final String serverName;
	private final String extraData;
	private final int accountType;
	private final String deviceName;
	final ActionReceiver owner;
	
	ServerRegisterThread(ActionReceiver action, String id, String pwd,
			String domain, String name, String extra,
			int type, String dev) {
		super();
		
		owner = action;
		
		userId = id;
		password = pwd;
		this.domain = domain;
		serverName = name;
		
		extraData = extra;
		accountType = type;
		deviceName = dev;
	}
	
	@Override
	public void run() {
		final String web = "http://www.vendor.example/serverip.txt";
		
		owner.service.clearServer();
		String[] servers = InteractionService.parseServerList(web);
		for(String server : servers)
		{
			owner.service.addServer(server);
		}
		
		int workType = 0;
		if(accountType == 3)
			workType = 1;
		owner.service.RegNew(new String[]{userId, password, domain, serverName, extraData}, workType, deviceName, 0);
	}
}

package com.dorrorel.android.util;

/** A number with its password and camera (level), as entered for a monitor, conference or multicast; optionally with an alias. */
public class Credentials {
	private final String carrier;
	private final String username;
	private final String password;
	private final int level;

	public Credentials(String username, String password, int level) {
		this(null, username, password, level);
	}

	public Credentials(String carrier, String username, String password, int level) {
		this.carrier = carrier;
		this.username = username;
		this.password = password;
		this.level = level;
	}

	public String getCarrier() {
		return carrier;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public int getLevel() {
		return level;
	}

	/** -1 nothing entered, 0 valid (a room or a camera may have no password), 1 no number, 3 no such camera. */
	public int checkStatus() {
		boolean noNumber = username == null || username.trim().length() == 0;
		boolean noPassword = password == null || password.length() == 0;
		if (noNumber && noPassword) {
			return -1;
		}
		if (noNumber) {
			return 1;
		}
		if (level < 0 || level > 3) {
			return 3;
		}
		return 0;
	}
}

package com.dorrorel.android;

import java.net.HttpURLConnection;
import java.net.URL;

class RegisterNumberThread extends Thread {
    final ConfirmNumberClickListener owner;
    private final String phoneNumber;

    RegisterNumberThread(ConfirmNumberClickListener owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
         HttpURLConnection con = null;
         try {
              URL url = new URL("http://www.vendor.example/RegService/Reg/Reg.aspx");
              con = (HttpURLConnection) url.openConnection();
              con.setDoInput(true);
              con.setDoOutput(true);
              con.setRequestMethod("POST");
              con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
              String params = "sPhone=" + phoneNumber;
              con.getOutputStream().write(params.getBytes());
              con.getOutputStream().flush();
              con.getOutputStream().close();
              con.getResponseCode();
         } catch (Exception e) {
              e.printStackTrace();
         } finally {
             if (con != null) {
                 con.disconnect();
             }
        }
    }
}

package com.dorrorel.android.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in account: its number, login data and the profile the server holds.
 * EMPTY stands for "no account".
 */
public class AccountInfo {
	public static final AccountInfo EMPTY = new AccountInfo();

	/** account (video phone) number, the key of the user's data */
	public String number;
	public String password;
	/** network (bandwidth) index chosen at login */
	public int network;
	public String loginToken;

	public String nickName;
	public String signature;
	public String address;
	public String email;
	/** bound mobile number, as a country key "cc|number" */
	public String mobile;
	public String tvNumber;
	public String boundNumber;
	/** account balance, negative while unknown */
	public double balance = -1;

	public List<String> otherAccounts = new ArrayList<String>();
	public List<String> mobileAccounts = new ArrayList<String>();
}

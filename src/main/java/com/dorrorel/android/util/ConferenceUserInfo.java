/*
 * Plain data holder: three public mutable fields, no behavior.
 */
package com.dorrorel.android.util;

/**
 * 电话会议用户信息
 * 
 * 
 */
public class ConferenceUserInfo {
	public int userStatus;
	public String tv2telNum;
	public String userName;
}

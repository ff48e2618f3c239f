/*
 * Maps user names to domain accounts through MapDatabaseAdapter, opening a fresh adapter for each
 * call and closing it before returning, so no database connection is held between calls.
 */
package com.dorrorel.android.util;

import android.content.Context;

public class AccountStore {
	

	/**
	 * 根据用户名查询域帐号
	 * @param accountName 用户名
	 * @return 相应域帐号，用户名对应域帐号不存在则返回null
	 */
	public static String getMappedNumber(Context context, String accountName) {
		MapDatabaseAdapter mapDatabaseAdapter = new MapDatabaseAdapter(context);
		mapDatabaseAdapter.open();
		String vsir = mapDatabaseAdapter.findVsirByPhone(accountName);
		mapDatabaseAdapter.close();
		return vsir;
	}

	/**
	 * 若用户名在数据库中不存在,将用户名与域帐号的映射关系保存到数据库
	 *@param vsir 域帐号
	 *@param phone 用户名
	 *@return 是否保存成功，保存失败有可能是用户名已存在或参数为null
	 */
	public static boolean saveMappedNumber(Context context, String vsir, String phone)	{
		boolean result = false;
		MapDatabaseAdapter mapDatabaseAdapter = new MapDatabaseAdapter(context);
		mapDatabaseAdapter.open();
		// False when either value is null, the phone already has a row, or the insert fails; an
		// existing mapping is never overwritten.
		result = mapDatabaseAdapter.insertMapping(vsir, phone);
		mapDatabaseAdapter.close();
		return result;
	}


}

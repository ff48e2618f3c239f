package com.dorrorel.android;

/**
 * 简易版注册登录界面(登录前可打开)
 */
public class SimpleRegisterLoginActivity extends SimpleRegisterActivity {
}

/*
 * Declares the seven entry points the game activity implements: init, login, recharge, account
 * switch, user-data reporting, logout and quit, two taking a string.
 */
package com.dratelix.wmsdk;

public interface IUnityCallSdk {

	/** * sdk 初始化 */
	public abstract void SDKInit();

	/** * 账号登录 */
	public abstract void SDKLogin();

	/** * 支付充值 */
	public abstract void SDKRecharge(String param);

	/** * 切换账号 */
	public abstract void SDKChangeAccount();

	/**
	 * 上报用户日志信息 
	 */
	public abstract void SDKUserData(String param);
	
	/** *  登出账号 */
	public abstract void SDKLogout();
	
	/** *  退出游戏 */
	public abstract void SDKQuitGame();
}

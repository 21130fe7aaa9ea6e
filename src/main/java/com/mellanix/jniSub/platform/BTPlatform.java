/*
 * Declares the operations native code can request from a platform back end (login, exit,
 * lifecycle, payments, ads, analytics), plus login-state constants.
 */
package com.mellanix.jniSub.platform;

public interface BTPlatform {

	public void initPlatform();
	public void login();
	public void quitGame();
	public void onDestroy();
	public void onCreate();
	public void buyGoodsWithWX(String[] publicPara);
	public void buyGoodsWithAlipay(String[] publicPara);
	public void requestAdsPemission();
	public void showInterstitialAds();
	public void showRewardAds(String adsType, String param);
	public void flurryRecord(String[] publicPara);

   /**
	 * 登陆状态
	 */
	static final  int BSPlatformLoginStateNotLogin = 0;
	static final  int BSPlatformLoginStateNormal = 2;
	
	
}

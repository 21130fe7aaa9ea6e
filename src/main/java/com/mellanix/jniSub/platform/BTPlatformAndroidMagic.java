/*
 * Implements BTPlatform with the UC game SDK for initialisation, login and exit, and with the NGA
 * SDK for rewarded videos; the payment, interstitial and analytics methods do nothing. Results
 * reach native code through BTNativeInterface.CallCInMainThread under fixed event names. For ads,
 * onCreate starts the NGA SDK, a successful init calls loadAds, and onReadyAd stores a controller.
 * showRewardAds then plays it and preloads the next one, and onCloseAd reports success or failure
 * based on whether onCompletedAd ran. onCreate must run before the receiver can deliver SDK
 * events, and onDestroy unregisters it.
 */
package com.mellanix.jniSub.platform;

import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;
import cn.uc.gamesdk.UCGameSdk;

import com.mellanix.jniSub.BTNativeInterface;

import java.util.HashMap;
import java.util.Map;

public class BTPlatformAndroidMagic  implements BTPlatform
{    
   /**
    * Cleared at each showRewardAds, set by onCompletedAd and read by onCloseAd to choose which
    * result to report.
    */
   boolean m_showAdsSuc;
   String m_adsSlotId;
   String adAppID = "YOUR_AD_APP_ID";
   String videoPosId = "YOUR_VIDEO_POS_ID";   
   /**
    * Null until onReadyAd delivers a loaded video, and cleared again by every loadAds.
    */
   private NGAVideoController mController = null;
   boolean m_adsLoadFailed;
   
   @Override
	public void login() {
		// The activity flag is cleared before the SDK call; quitGame and showRewardAds do the
		// same.
		BTNativeInterface.activity.isReallyNeedPause = false;
		try {
			// These exceptions are only printed, so native code gets no callback from them, unlike
			// the onLoginFailed event.
			UCGameSdk.defaultSdk().login(BTNativeInterface.activity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

   @Override
   public void onCreate()
   {
      // UC SDK
      UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
      
      NGASDK ads = NGASDKFactory.getNGASDK();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appId", adAppID);
		params.put("debugMode", false);
		ads.init(BTNativeInterface.activity, params, new NGASDK.InitCallback(){

			@Override
			public void success() {
				Log.d("cocos2d-x debug info", "ngasdk init success");	
				// Ads are loaded only after a successful init. If init fails, mController stays
				// null and m_adsLoadFailed stays false, so each showRewardAds reports failure
				// without retrying.
				loadAds();					
			}

			@Override
			public void fail(Throwable throwable) {
				Log.d("cocos2d-x debug info", "ngasdk init fail");	
				throwable.printStackTrace();
			}        	
        }); 
   }
   
   public void loadAds()
   {
	   // Clearing the controller means a video that has just been shown cannot be shown again. The
	   // next showRewardAds succeeds only after onReadyAd supplies a new one.
	   mController = null;
	   m_adsLoadFailed = false;
	   NGAVideoProperties properties = new NGAVideoProperties(BTNativeInterface.activity, adAppID, videoPosId);
	   properties.setListener(mAdListener);
       NGASDKFactory.getNGASDK().loadAd(properties);    	   
   }

   @Override
   public void onDestroy()
   {
      // UC SDK
	  UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
	  receiver = null;
   }

   @Override
   public void buyGoodsWithWX(String[] publicPara)
   {

   }
   @Override
   public void buyGoodsWithAlipay(String[] publicPara)
   {

   }

   @Override
   public void requestAdsPemission()
   {
      Log.d("cocos2d-x debug info", "requestAdsPemission");
   }
   @Override
   public void quitGame()
   {
	  BTNativeInterface.activity.isReallyNeedPause = false;
	  try {
		// Whether the user confirms or cancels arrives later as the onExit or onExitCanceled
		// event.
		UCGameSdk.defaultSdk().exit(BTNativeInterface.activity, null);
	  } catch (Exception e) {
		e.printStackTrace();
	  }
   }
   
   @Override
   public void showRewardAds(String adType, String adsSlotId)
   {
      BTNativeInterface.activity.isReallyNeedPause = false;
      
      m_showAdsSuc = false;
      m_adsSlotId = adsSlotId;
      
      // For example, with a ready controller the video starts and loadAds begins preloading the
      // next one; the result for this slot comes later from onCloseAd. With no controller, failure
      // is reported at once.
      if(mController != null)
      {
         mController.showAd();
         loadAds();
      }
      else
      {
         BTNativeInterface.CallCInMainThread("showAdsFailed", "");
         // A failed load is tried again, so that a later call can succeed.
         if (m_adsLoadFailed)
         {
            loadAds();
         }
      }   
   }
   public void doShowAds()
   {
	   
   }

   @Override
   public void showInterstitialAds()
   {

   }
  
   @Override
   public void flurryRecord(String[] publicPara)
   {
      
   }
   
   @Override
   public void initPlatform()
   {  
      ParamInfo gameParamInfo = new ParamInfo();
      gameParamInfo.setGameId(0);
      
      // 设置游戏的横竖屏
      gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
      
  		SDKParams sdkParams = new SDKParams();
  		sdkParams.put("gameParams", gameParamInfo);
  		
  		try {
  			// Whether initialisation succeeded is reported through the receiver's onInitSucc or
  			// onInitFailed handler.
  			UCGameSdk.defaultSdk().initSdk(BTNativeInterface.activity, sdkParams);
  		} catch (AliLackActivityException e) {
  			e.printStackTrace();
  		}
  		
   }
   
   // 创建监听器
	SDKEventReceiver receiver = new SDKEventReceiver() {

		/**
		 * SDK初始化成功 .
		 */
		@Subscribe(event = 1)
		private void onInitSucc() {
			Log.d("cocos2d-x debug info", "onInitSucc");
			// Only success is passed on; onInitFailed just logs, so native code hears nothing when
			// initialisation fails.
			BTNativeInterface.CallCInMainThread("onPlatformInited", "");
		}

		/**
		 * SDK初始化失败 .
		 */
		@Subscribe(event = 2)
		private void onInitFailed(String msg) {
			Log.d("cocos2d-x debug info", "onInitFailed");
		}

		/**
		 * 登录成功事件 .
		 */

		 @Subscribe(event = 4)
		 private void onLoginSucc(String sid) {
			 
			 Log.d("cocos2d-x debug info" , "onLoginSucc, sid = " + sid);
			 // The session id is handed to native code unchanged as the login token.
			 BTNativeInterface.CallCInMainThread("sendAccessTokenUC", sid);
		 }
		

		/**
		 * 登录失败事件 .
		 */
		@Subscribe(event = 5)
		private void onLoginFailed(String msg) {
			Log.d("cocos2d-x debug info", "onLoginFailed, desc = " + msg);
			BTNativeInterface.CallCInMainThread("platformLoginFail", ""); 
		}

		/**
		 * 注销成功事件 .
		 */
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			Log.d("cocos2d-x debug info", "onLogoutSucc");
			// A logout is reported under the same name as a failed login, so native code treats it
			// as not being logged in.
			BTNativeInterface.CallCInMainThread("platformLoginFail", ""); 
		}

		/**
		 * 注销失败事件 .
		 */
		@Subscribe(event = 14)
		private void onLogoutFailed() {
			Log.d("cocos2d-x debug info", "onLogoutFailed");
		}

		/**
		 * 用户退出游戏事件 .
		 */
		@Subscribe(event = 15)
		private void onExit(String msg) {
			Log.d("cocos2d-x debug info", "onExit");
			// A confirmed exit ends the process right away, with no further callback to native
			// code.
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		/**
		 * 用户退出游戏，选择了继续游戏事件 .
		 */
		@Subscribe(event = 16)
		private void onExitCanceled(String msg) {
			Log.d("cocos2d-x debug info", "onExitCanceled");
		}
	};
	
	
	   
		NGAVideoListener mAdListener = new NGAVideoListener() {
			@Override
			public void onClickAd() {
				Log.d("cocos2d-x debug info", "onClickAd");	
			}
		    @Override
		    public void onCloseAd() {
		    	Log.d("cocos2d-x debug info", "onCloseAd");							
		        // Success depends on whether onCompletedAd ran before the close. If the user
		        // closes the video early, the flag is still false and "showAdsFailed" is sent.
		        if (m_showAdsSuc)
		        {		        	
		            Log.d("cocos2d-x debug info", "显示视频广告成功");
		            BTNativeInterface.CallCInMainThread("showAdsSuccess", m_adsSlotId);
		        }
		        else 
		        {
		        	Log.d("cocos2d-x debug info", "显示视频广告失败");		        		        	
		        	BTNativeInterface.CallCInMainThread("showAdsFailed", "");
		        }		        
		    }
		    @Override
		    public void onErrorAd(int code, String msg) {
		    	// No result is sent to native code from here; the next showRewardAds loads again.
		    	Log.d("cocos2d-x debug info", "onErrorAd, code = " + code + ", message = " + msg);		
		    	m_adsLoadFailed = true;
		    }
		    @Override
		    public void onRequestAd() {
		    	Log.d("cocos2d-x debug info", "onRequestAd");							
		    }
		    @Override
		    public <T extends NGAdController> void onReadyAd(T controller) {
				// The cast holds because loadAds requests only video ads, through
				// NGAVideoProperties.
				mController = (NGAVideoController) controller;
		    	Log.d("cocos2d-x debug info", "onReadyAd");
		    }
		    @Override
		    public void onShowAd() {				 
		    	Log.d("cocos2d-x debug info", "onShowAd");	
		    }
		    @Override
		    public void onCompletedAd() {				    	
		    	Log.d("cocos2d-x debug info", "onCompletedAd");		
		    	// 这里增加一个flag，用来决定视频广告是否播放有效
		    	m_showAdsSuc = true;
		    }
		};

}

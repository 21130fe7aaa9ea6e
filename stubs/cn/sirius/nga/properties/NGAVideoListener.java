// Stand-in for the NGA ad SDK's rewarded video listener.
package cn.sirius.nga.properties;

public interface NGAVideoListener {
	void onClickAd();

	void onCloseAd();

	void onErrorAd(int code, String msg);

	void onRequestAd();

	<T extends NGAdController> void onReadyAd(T controller);

	void onShowAd();

	void onCompletedAd();
}

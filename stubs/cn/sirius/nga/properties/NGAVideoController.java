// Stand-in for the NGA ad SDK's controller of a loaded rewarded video.
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {
	void showAd();
}

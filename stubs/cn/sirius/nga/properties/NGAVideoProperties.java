// Stand-in for the NGA ad SDK's request for a rewarded video.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties {
	private NGAVideoListener listener;

	public NGAVideoProperties(Activity activity, String appId, String positionId) {
	}

	public void setListener(NGAVideoListener listener) {
		this.listener = listener;
	}

	public NGAVideoListener getListener() {
		return listener;
	}
}

// Stand-in for the NGA ad SDK (rewarded video ad service): answers later on the main looper, as the
// real one does.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;

import java.util.Map;

public class NGASDK {
	public interface InitCallback {
		void success();

		void fail(Throwable throwable);
	}

	private boolean inited;

	private static void later(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void init(Activity activity, Map<String, Object> params, final InitCallback callback) {
		final Object appId = params.get("appId");
		later(() -> {
			inited = appId instanceof String && !((String) appId).isEmpty();
			if (inited) {
				callback.success();
			} else {
				callback.fail(new IllegalArgumentException("no appId"));
			}
		});
	}

	public void loadAd(NGAVideoProperties properties) {
		final NGAVideoListener listener = properties.getListener();
		listener.onRequestAd();
		later(() -> {
			if (!inited) {
				listener.onErrorAd(1, "NGA SDK not inited");
				return;
			}
			// A loaded video, played once per showAd.
			listener.onReadyAd(new NGAVideoController() {
				@Override
				public void showAd() {
					later(() -> {
						listener.onShowAd();
						listener.onCompletedAd();
						listener.onCloseAd();
					});
				}
			});
		});
	}
}

// Stand-in for the UC game SDK (sign-in service): keeps the registered receivers and delivers each
// event to their @Subscribe methods; login and exit show plain dialogs.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {
	private static UCGameSdk sdk;
	private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
	private boolean inited;

	public static synchronized UCGameSdk defaultSdk() {
		if (sdk == null) {
			sdk = new UCGameSdk();
		}
		return sdk;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		inited = params != null && params.containsKey("gameParams");
		if (inited) {
			send(1, null);
		} else {
			send(2, "gameParams missing");
		}
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		if (!inited) {
			throw new AliNotInitException();
		}
		dialog(activity, "UC login", "Login", 4, UUID.randomUUID().toString(), "Cancel", 5, "login cancelled");
	}

	public void exit(Activity activity, SDKParams params) {
		dialog(activity, "Exit the game?", "Exit", 15, "exit", "Continue", 16, "continue");
	}

	private void dialog(Activity activity, String title, String yes, final int yesEvent, final String yesData,
			String no, final int noEvent, final String noData) {
		new AlertDialog.Builder(activity).setTitle(title).setCancelable(false)
				.setPositiveButton(yes, (d, which) -> send(yesEvent, yesData))
				.setNegativeButton(no, (d, which) -> send(noEvent, noData)).show();
	}

	// Calls each registered receiver's methods subscribed to the event, with data where they take it.
	private void send(int event, String data) {
		for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe == null || subscribe.event() != event) {
					continue;
				}
				try {
					method.setAccessible(true);
					if (method.getParameterCount() == 1) {
						method.invoke(receiver, data);
					} else {
						method.invoke(receiver);
					}
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}

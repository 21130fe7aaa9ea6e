// Stand-in for the UC game SDK's event receiver: a game subclasses it with @Subscribe methods.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}

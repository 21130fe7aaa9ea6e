// Stand-in for the UC game SDK's exception: a call was made before the SDK was inited.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}

/*
 * Singleton error handler for the online load. It prints the Throwable's stack trace, and the view
 * receives no list after the error.
 */
package io.virtualapp.ui.appList;

import rx.functions.Action1;

final class LogErrorAction implements Action1 {
	private static final LogErrorAction INSTANCE = new LogErrorAction();
	private LogErrorAction() {
	}
	public static Action1 getInstance() {
		return INSTANCE;
	}
	@Override
	public void call(Object value) {
		((Throwable) value).printStackTrace();
	}
}

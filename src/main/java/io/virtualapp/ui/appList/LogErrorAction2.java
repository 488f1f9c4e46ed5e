package io.virtualapp.ui.appList;

import rx.functions.Action1;

/**
 * Offline-path twin of LogErrorAction that only prints the stack trace.
 */
final class LogErrorAction2 implements Action1 {
	private static final LogErrorAction2 INSTANCE = new LogErrorAction2();
	private LogErrorAction2() {
	}
	public static Action1 getInstance() {
		return INSTANCE;
	}
	@Override
	public void call(Object value) {
		((Throwable) value).printStackTrace();
	}
}

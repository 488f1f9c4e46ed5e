/*
 * Stateless singleton Action1 whose call casts the value to Throwable and prints its stack trace.
 * Nothing is rethrown, so the error goes no further than this call.
 */
package io.virtualapp.ui.appList;

import rx.functions.Action1;

/**
 * Offline-path twin of LogErrorAction that only prints the stack trace.
 */
final class LogLocalErrorAction implements Action1 {
	private static final LogLocalErrorAction INSTANCE = new LogLocalErrorAction();
	private LogLocalErrorAction() {
	}
	public static Action1 getInstance() {
		return INSTANCE;
	}
	@Override
	public void call(Object value) {
		((Throwable) value).printStackTrace();
	}
}

package io.virtualapp.ui.appList;

import d.c.b_2;

/**
 * Offline-path twin of LogErrorAction that only prints the stack trace.
 */
final class LogErrorAction2 implements b_2 {
	private static final LogErrorAction2 INSTANCE = new LogErrorAction2();
	private LogErrorAction2() {
	}
	public static b_2 getInstance() {
		return INSTANCE;
	}
	@Override
	public void call(Object value) {
		((Throwable) value).printStackTrace();
	}
}

package io.virtualapp.ui.appList;

import d.c.b_2;

/**
 * Only prints the stack trace, and the view is not notified.
 */
final class LogErrorAction implements b_2 {
	private static final LogErrorAction INSTANCE = new LogErrorAction();
	private LogErrorAction() {
	}
	public static b_2 getInstance() {
		return INSTANCE;
	}
	@Override
	public void call(Object value) {
		((Throwable) value).printStackTrace();
	}
}

/*
 * Runnable that, when run, passes its listener to DownloadWorker.notifyStart; create is the only
 * way to build one.
 */
package io.virtualapp.api.download;

final class StartRunnable implements Runnable {
	private final DownloadListener listener;

	private StartRunnable(DownloadListener listener) {
		this.listener = listener;
	}

	public static Runnable create(DownloadListener listener) {
		return new StartRunnable(listener);
	}

	@Override
	public void run() {
		DownloadWorker.notifyStart(listener);
	}
}

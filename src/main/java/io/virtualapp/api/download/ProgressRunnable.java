package io.virtualapp.api.download;

final class ProgressRunnable implements Runnable {
	private final DownloadWorker.Job owner;
	private final DownloadListener listener;

	private ProgressRunnable(DownloadWorker.Job owner, DownloadListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public static Runnable create(DownloadWorker.Job owner, DownloadListener listener) {
		return new ProgressRunnable(owner, listener);
	}

	@Override
	public void run() {
		owner.notifyProgress(listener);
	}
}

/*
 * Wraps a DownloadWorker.Job and a DownloadListener in a Runnable; running it calls
 * job.notifyProgress(listener). The private constructor leaves create as the only way to build
 * one.
 */
package io.virtualapp.api.download;

final class ProgressRunnable implements Runnable {
	private final DownloadWorker.Job job;
	private final DownloadListener listener;

	private ProgressRunnable(DownloadWorker.Job job, DownloadListener listener) {
		this.job = job;
		this.listener = listener;
	}

	public static Runnable create(DownloadWorker.Job job, DownloadListener listener) {
		return new ProgressRunnable(job, listener);
	}

	@Override
	public void run() {
		job.notifyProgress(listener);
	}
}

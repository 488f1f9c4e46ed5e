/*
 * Mutable record of one download: url, local path, state, priority, byte counts, start offset and
 * the OkHttpClient to fetch it with. Builder fills url, path and client; state, lengths and offset
 * start at zero and change only through the setters.
 */
package io.virtualapp.api.download;

import okhttp3.OkHttpClient;

/**
 * Download task.
 */
public class DownloadTask {
	private int priority;
	/**
	 * DownloadManager.enqueue branches on 0, 1 and 2; a new task starts at 0.
	 */
	private int state;

	private String url;
	private String path;
	private long totalLength;
	private long downloadedLength;
	private long startOffset;

	private String title;
	private String description;
	private String iconUrl;
	private OkHttpClient client;

	/**
	 * Constructor.
	 */
	public DownloadTask() {
	}

	/**
	 * State, lengths and start offset are not copied and stay at zero.
	 */
	private DownloadTask(Builder builder) {
		priority = builder.priority;
		url = builder.url;
		path = builder.path;
		title = builder.title;
		description = builder.description;
		iconUrl = builder.iconUrl;
		client = builder.client;
	}

	/**
	 * Null for tasks made with the no-argument constructor or from a builder whose setClient was
	 * not called.
	 */
	public OkHttpClient getClient() {
		return client;
	}

	/**
	 * Get download priority.
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Set download priority.
	 *
	 * @param priority download priority
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * Get download url.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Set download url.
	 *
	 * @param url download url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Get local path.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Set local path.
	 *
	 * @param path local path
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Get start offset.
	 */
	public long getStartOffset() {
		return startOffset;
	}

	/**
	 * Set start offset.
	 *
	 * @param startOffset start offset
	 */
	public void setStartOffset(long startOffset) {
		this.startOffset = startOffset;
	}

	/**
	 * Get total length.
	 */
	public long getTotalLength() {
		return totalLength;
	}

	/**
	 * Set total length.
	 *
	 * @param totalLength total length
	 */
	public void setTotalLength(long totalLength) {
		this.totalLength = totalLength;
	}

	/**
	 * Get downloaded length.
	 */
	public long getDownloadedLength() {
		return downloadedLength;
	}

	/**
	 * Set downloaded length.
	 *
	 * @param downloadedLength downloaded length
	 */
	public void setDownloadedLength(long downloadedLength) {
		this.downloadedLength = downloadedLength;
	}

	/**
	 * Get download state.
	 */
	public int getState() {
		return state;
	}

	/**
	 * Set download state.
	 *
	 * @param state download state
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Download task builder.
	 */
	public static class Builder {
		/**
		 * No Builder method sets priority, so built tasks always have priority 0.
		 */
		private int priority;
		private String url;
		private String path;

		private String title;
		private String description;
		private String iconUrl;
		private OkHttpClient client;

		/**
		 * Set task url.
		 *
		 * @param url task url
		 */
		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		/**
		 * Set task path.
		 *
		 * @param path task path
		 */
		public Builder setPath(String path) {
			this.path = path;

			return this;
		}

		/**
		 * Set the HTTP client that downloads the task.
		 *
		 * @param client http client
		 */
		public Builder setClient(OkHttpClient client) {
			this.client = client;
			return this;
		}

		/**
		 * Build download task instance.
		 */
		public DownloadTask build() {
			// Each call makes a new task from the current values, so one builder can produce
			// several tasks with the same settings.
			return new DownloadTask(this);
		}
	}
}

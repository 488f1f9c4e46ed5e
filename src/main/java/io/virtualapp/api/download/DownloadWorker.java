/*
 * Runs each download as one OkHttp call, whose Job callback streams the body into the task's file;
 * a concurrent map keeps one live job per URL. start begins at byte 0 and resume at the current
 * file length. pause and cancel set the job's stop flag and cancel the call, and the job's finish
 * step then saves, deletes or reports. Every outcome is written to DownloadCache and reported to
 * the listener on the OkHttp thread that ran the call.
 */
package io.virtualapp.api.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a task's URL into its path on OkHttp's threads. A resume asks for the bytes after the
 * ones already on disk (HTTP Range). Task states: 0 = running or paused part way, 1 = failed,
 * 2 = complete.
 */
public class DownloadWorker {
    private static final int PAUSE = 1;
    private static final int CANCEL = 2;

    private final OkHttpClient client;
    private final DownloadCache cache;
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();

    public DownloadWorker(Context context, OkHttpClient client, DownloadCache cache) {
        this.client = client;
        this.cache = cache;
    }

    public void start(DownloadTask task, DownloadListener listener) {
        task.setStartOffset(0);
        run(task, listener);
    }

    public void resume(DownloadTask task, DownloadListener listener) {
        File file = new File(task.getPath());
        // The file length, not the cached downloaded length, decides where to resume: a 3000-byte
        // file asks for bytes=3000-.
        task.setStartOffset(file.exists() ? file.length() : 0);
        run(task, listener);
    }

    public void pause(DownloadTask task) {
        stop(task, PAUSE);
    }

    public void cancel(DownloadTask task) {
        stop(task, CANCEL);
    }

    private void stop(DownloadTask task, int how) {
        Job job = jobs.get(task.getUrl());
        if (job != null) {
            job.stop = how;
            job.call.cancel();
        } else if (how == CANCEL) {
            cache.delete("url", task.getUrl());
            new File(task.getPath()).delete();
        }
    }

    private void run(DownloadTask task, DownloadListener listener) {
        // A URL that is still downloading goes on with its one job; a second would write the same file.
        Job running = jobs.get(task.getUrl());
        // A job that is stopping does not block a new one; the new job replaces it in the map.
        if (running != null && running.stop == 0) {
            return;
        }
        task.setState(0);
        task.setDownloadedLength(task.getStartOffset());
        Request.Builder request = new Request.Builder().url(task.getUrl());
        if (task.getStartOffset() > 0) {
            request.header("Range", "bytes=" + task.getStartOffset() + "-");
        }
        Job job = new Job(task, listener);
        job.call = client.newCall(request.build());
        jobs.put(task.getUrl(), job);
        job.call.enqueue(job);
    }

    static void notifyStart(DownloadListener listener) {
        listener.onStatusChanged(0);
    }

    static void notifyPaused(DownloadListener listener) {
        listener.onPaused();
    }

    /** One running download: OkHttp's callback for its call. */
    class Job implements Callback {
        final DownloadTask task;
        final DownloadListener listener;
        Call call;
        /**
         * 0 while running, otherwise PAUSE or CANCEL. It is volatile because the caller's thread
         * sets it and the OkHttp thread reads it.
         */
        volatile int stop;

        Job(DownloadTask task, DownloadListener listener) {
            this.task = task;
            this.listener = listener;
        }

        int percent() {
            long total = task.getTotalLength();
            // Percent from the lengths, e.g. 512 of 2048 gives 25; an unknown total (-1) gives 0
            // throughout.
            return total > 0 ? (int) (task.getDownloadedLength() * 100 / total) : 0;
        }

        void notifyProgress(DownloadListener listener) {
            listener.onProgress(percent(), task.getDownloadedLength(), task.getTotalLength());
        }

        @Override
        public void onFailure(Call call, IOException e) {
            finish(e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            IOException error = null;
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // Only a 206 partial response keeps the offset. A plain 200 means the server sent
                // the whole file, so writing restarts at 0.
                long offset = response.code() == 206 ? task.getStartOffset() : 0;
                task.setDownloadedLength(offset);
                // A 206 carrying 1000 bytes from offset 2000 gives a total of 3000; an unknown
                // length stays -1 until finish.
                task.setTotalLength(body.contentLength() < 0 ? -1 : offset + body.contentLength());
                cache.save(task);
                notifyStart(listener);
                try (RandomAccessFile out = new RandomAccessFile(task.getPath(), "rw");
                     InputStream in = body.byteStream()) {
                    // Truncating to the offset drops any bytes past it, e.g. the whole old file
                    // when a 200 restarts at 0.
                    out.setLength(offset);
                    out.seek(offset);
                    byte[] buffer = new byte[8192];
                    int reported = -1;
                    int n;
                    // stop is checked before each read, so no more bytes are written once a pause
                    // or cancel is requested.
                    while (stop == 0 && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        task.setDownloadedLength(task.getDownloadedLength() + n);
                        int percent = percent();
                        // Reports only when the whole percent changes, not once per 8 KB buffer.
                        // With an unknown total, only the first 0 is reported.
                        if (percent != reported && stop == 0) {
                            reported = percent;
                            notifyProgress(listener);
                        }
                    }
                }
            } catch (IOException e) {
                error = e;
            }
            finish(error);
        }

        private void finish(IOException error) {
            // The two-argument remove only drops the entry if it is still this job, so a newer job
            // for the same URL stays registered.
            jobs.remove(task.getUrl(), this);
            // The stop flag is checked before the error, so the IOException a cancelled call
            // raises is reported as a pause or cancel, not as a failure.
            if (stop == PAUSE) {
                cache.save(task);
                listener.onPaused();
            } else if (stop == CANCEL) {
                cache.delete("url", task.getUrl());
                new File(task.getPath()).delete();
                listener.onCancelled();
            } else if (error != null) {
                task.setState(1);
                cache.save(task);
                listener.onError(new DownloadError(3));
            } else {
                if (task.getTotalLength() < 0) {
                    // An unknown total becomes the number of bytes received, so a complete record
                    // always holds a length.
                    task.setTotalLength(task.getDownloadedLength());
                }
                task.setState(2);
                cache.save(task);
                listener.onComplete();
            }
        }
    }
}

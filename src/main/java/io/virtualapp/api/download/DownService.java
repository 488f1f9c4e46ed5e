/*
 * Handles download requests for a SpreadApp one intent at a time on the IntentService worker
 * thread. Each intent does one of four things: it launches the installer for an apk already on
 * disk, cancels a tracked download, pauses or restarts it, or starts a new one through
 * DownloadManager. The static downloadTasks map, keyed by app.id, is the state shared by
 * onHandleIntent, the download callbacks and the EventBus subscription that later attaches a
 * DownloadListener. Every listener call is moved to the main thread through a one-item Observable.
 */
package io.virtualapp.api.download;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.base.util.EventBus;
import com.base.util.TaskRunner;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.data.pojo.SpreadApp;

import java.io.File;
import java.text.NumberFormat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownService extends IntentService {
	NotificationManager notificationManager;
	/**
	 * Live downloads keyed by app.id: startDownload adds an entry, and cancel, pause and
	 * completion remove it. Being static, it outlives each service instance, so a later intent can
	 * find a download started by an earlier one.
	 */
	public static SparseArray<DownloadInfo> downloadTasks = new SparseArray<>();
	private DownloadManager downloadManager;
	private Intent serviceIntent;
	/**
	 * Every PendingIntent gets the next value, so the pause and cancel buttons have different
	 * request codes. Extras are not part of PendingIntent matching, so with a shared code
	 * FLAG_CANCEL_CURRENT would cancel the other button's intent.
	 */
	private static int requestCode = 0;

	public DownService() {
		super("DownService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		downloadManager = DownloadManager.getInstance(getApplicationContext());
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		// Intents from createActionIntent carry only app and cancel, so for notification taps
		// autoInstall and canInterrupt fall back to true.
		SpreadApp app = intent.getParcelableExtra("app");
		boolean autoInstall = intent.getBooleanExtra("autoInstall", true);
		boolean canInterrupt = intent.getBooleanExtra("canInterrupt", true);

		if (app != null) {
			final Context application = getApplication();
			// 通知是否使用自定义图片
			final boolean isCustomImg = true;

			// 判断apk是否已经下载好
			String apkPath = DownloadHelper.getApkPath(app.url);
			File apkFile = new File(apkPath);
			// The finished apk is checked before the cancel extra, so any intent for an app whose
			// apk exists takes this branch.
			if (apkFile.exists()) {// 已经下载完成
				if (autoInstall) {// 自动安装
					application.startActivity(createInstallIntent(app, apkPath));
				}
				stopSelf();
			} else {// 未下载
				String dataPath = DownloadHelper.getDataPath(app.url);

				// 如果点击的取消Btn
				if (intent.getBooleanExtra("cancel", false)) {
					notificationManager.cancel(app.id);
					// 如果该task已经存在，终止该任务，并将其移除
					DownloadInfo info = downloadTasks.get(app.id);
					if (info != null) {
						if (info.listener != null) {
							// Observable.just(1) only moves the call to the main thread; the
							// emitted value is ignored and the error handler is empty.
							Observable.just(Integer.valueOf(1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> notifyCancelled(info, integer), throwable -> {
							});
						}
						// The entry goes before the task is cancelled, so the callback's own
						// onCancelled finds no entry and the listener hears of the cancel only
						// from the call above.
						downloadTasks.remove(app.id);
						info.subscription.unsubscribe();
						downloadManager.cancelDownload(info.task);
					}
				} else {
					final NotificationCompat.Builder builder = new NotificationCompat.Builder(application);

					if (!TextUtils.isEmpty(app.title)) {
						builder.setContentTitle(app.title);
					} else {
						builder.setContentTitle("\u4e0b\u8f7d");
					}

					File largeIcon = null;

					if (!TextUtils.isEmpty(app.image)) {
						// the network icon is not loaded
					}

					if (isCustomImg && largeIcon != null && largeIcon.exists()) {
						builder.setSmallIcon(android.R.drawable.stat_sys_download);
						builder.setLargeIcon(BitmapFactory.decodeFile(largeIcon.getAbsolutePath()));
					} else {
						builder.setSmallIcon(android.R.drawable.stat_sys_download);
						builder.setLargeIcon(BitmapFactory.decodeResource(VApp.getAppResources(), R.mipmap.ic_launcher));
					}
					builder.setContentIntent(createActionIntent(application, app, false));

					DownloadInfo info = downloadTasks.get(app.id);

					// Only a tracked download with canInterrupt set is toggled: state 0 pauses it,
					// states 1 and 2 start it again, and any other state leaves it alone.
					// Otherwise a new download starts and its DownloadInfo replaces any entry
					// under this id.
					if (info != null && canInterrupt) {
						switch (info.task.getState()) {
							case 0:// running -> stop
								addActionButtons(application, app, builder, R.drawable.ic_cab_done_cont);
								// As with cancel, removing the entry before pauseDownload keeps
								// the callback's onPaused from calling the listener or re-posting
								// the notification.
								downloadTasks.remove(app.id);
								info.subscription.unsubscribe();
								downloadManager.pauseDownload(info.task);
								if (info.listener != null) {
									Observable.just(Integer.valueOf(1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> notifyStopped(info, integer), throwable -> {
									});
								}

								// Uses the sizes onProgress last stored; for example 512 of 2048
								// bytes gives 1.0f * 512 / 2048 * 100 = 25 and the text "25%".
								builder.setContentText(getString(R.string.down_parse_info, (int) (1.0f * info.downloadedSize / info.totalSize * 100) + "%"));
								builder.setProgress((int) info.totalSize, (int) info.downloadedSize, false);
								notificationManager.notify(app.id, builder.build());
								break;
							case 1:
							case 2:
								addActionButtons(application, app, builder, R.drawable.ic_cab_done_pause);
								startDownload(app, dataPath, builder, autoInstall);
								break;
						}
					} else {
						addActionButtons(application, app, builder, R.drawable.ic_cab_done_pause);
						startDownload(app, dataPath, builder, autoInstall);
					}
				}
			}
		}
	}

	static void notifyCancelled(DownloadInfo info, Integer integer) {
		info.listener.onCancelled();
	}

	static void notifyStopped(DownloadInfo info, Integer integer) {
		info.listener.onPaused();
	}

	/**
	 * The first action sends a non-cancel intent, which onHandleIntent treats as a pause or
	 * restart toggle; the second sends cancel=true. The icon argument changes only the first
	 * button.
	 */
	private void addActionButtons(Context application, SpreadApp app, NotificationCompat.Builder builder, int icon) {
		builder.addAction(icon, getString(R.string.down_parse),
				createActionIntent(application, app, false));
		builder.addAction(R.drawable.ic_cab_done_cancel, getString(R.string.cancel),
				createActionIntent(application, app, true));
	}

	/**
	 * Builds the task for the data path with the HttpClientHolder client, then registers its
	 * DownloadInfo and EventBus subscription before enqueuing. The callback closes over the
	 * builder, so each update re-posts the same notification with new text and bar.
	 */
	private void startDownload(final SpreadApp app, String dataPath, final NotificationCompat.Builder builder, final boolean install) {
		final File file = new File(dataPath);
		DownloadTask task = new DownloadTask.Builder().setUrl(app.url).setPath(dataPath).setClient(HttpClientHolder.getClient()).build();

		// create download callback.
		DownloadCallback callback = new DownloadCallback() {
			@Override
			public void onComplete() {
				super.onComplete();
				if (notificationManager != null) {
					notificationManager.cancel(app.id);
				}
				File apkFile = new File(DownloadHelper.getApkPath(app.url));
				if (apkFile != null && file != null) {
					// Moving the data file to the apk path is what sends a later intent for this
					// app into the install branch of onHandleIntent.
					file.renameTo(apkFile);

					// 跳转第三方安装界面
					Intent intent = createInstallIntent(app, apkFile.getAbsolutePath());
					if (install && intent != null) {
						builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, 0));
						startActivity(intent);
					}

					DownloadInfo info = downloadTasks.get(app.id);
					if (info != null && info.listener != null) {
						// The lambda holds info directly, so the listener still receives
						// onComplete after the entry is removed below.
						Observable.just(Integer.valueOf(1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> info.listener.onComplete(), throwable -> {
						});
					}

					downloadTasks.remove(app.id);
					if (info != null) {
						info.subscription.unsubscribe();
					}
					stopSelf();
				}
			}

			@Override
			public void onError(DownloadError error) {
				super.onError(error);

				// Errors are only forwarded: the notification and the downloadTasks entry stay, so
				// a later notification tap still finds the entry and goes through the state
				// switch.
				DownloadInfo info = downloadTasks.get(app.id);
				if (info != null && info.listener != null) {
					Observable.just(Integer.valueOf(1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> info.listener.onError(error), throwable -> {
					});
				}
			}

			@Override
			public void onProgress(int progress, long downloadedLength, long totalLength) {
				super.onProgress(progress, downloadedLength, totalLength);

				// The percent format multiplies by 100 and rounds, so 512 of 2048 bytes gives
				// 0.25, shown as "25%" in an English locale.
				builder.setContentText(getString(R.string.down_info, NumberFormat.getPercentInstance().format((1.0f * downloadedLength / totalLength))));
				builder.setProgress((int) totalLength, (int) downloadedLength, false);

				DownloadInfo info = downloadTasks.get(app.id);
				if (info != null) {
					info.totalSize = totalLength;
					info.downloadedSize = downloadedLength;
					if (info.listener != null) {
						Observable.just(Integer.valueOf(1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> info.listener.onProgress(progress, downloadedLength, totalLength), throwable -> {
						});
					}
				}

				if (notificationManager != null) {
					notificationManager.notify(app.id, builder.build());
				}
			}


			@Override
			public void onStatusChanged(int state) {
				super.onStatusChanged(state);

				DownloadInfo info = downloadTasks.get(app.id);
				if (info != null && info.listener != null) {
					Observable.just(Integer.valueOf(1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> info.listener.onStatusChanged(state), throwable -> {
					});
				}

				if (notificationManager != null) {
					notificationManager.notify(app.id, builder.build());
				}
			}

			@Override
			public void onPaused() {
				super.onPaused();
				// After a pause from the notification the entry is already gone, so info is null
				// here and the listener is not called again.
				DownloadInfo info = downloadTasks.get(app.id);
				if (info != null && info.listener != null) {
					Observable.just(Integer.valueOf(1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> info.listener.onPaused(), throwable -> {
					});
				}
				// A pause from the notification has already posted the paused notification.
				if (notificationManager != null && info != null) {
					notificationManager.notify(app.id, builder.build());
				}
			}

			@Override
			public void onCancelled() {
				super.onCancelled();
				DownloadInfo info = downloadTasks.get(app.id);
				if (info != null && info.listener != null) {
					Observable.just(Integer.valueOf(1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> info.listener.onCancelled(), throwable -> {
					});
				}
			}
		};

		DownloadInfo info = new DownloadInfo(app.url, task, callback);
		downloadTasks.append(app.id, info);
		// The listener is not known yet; the first DownloadResult on the bus with this app's url
		// supplies it, via postTaskUpdate.
		info.subscription = EventBus.getInstance().toObservable(DownloadResult.class).subscribe(result -> postTaskUpdate(info, app, result));

		// start download, once the callbacks can find the info and its listener.
		downloadManager.enqueue(task, callback);
	}

	static void postTaskUpdate(DownloadInfo info, SpreadApp app, DownloadResult result) {
		TaskRunner.runSafely(() -> attachTaskListener(info, app, result));
	}

	static void attachTaskListener(DownloadInfo info, SpreadApp app, DownloadResult result) {
		// Only the first matching result is taken; later ones are ignored while a listener is set.
		// append puts the info back under app.id, replacing the value if that key is present.
		if (info.listener == null && app.url.equals(result.url)) {
			info.listener = result.listener;
			downloadTasks.append(app.id, info);
		}
	}

	private PendingIntent createActionIntent(Context application, SpreadApp app, boolean isCancel) {
		serviceIntent = new Intent(application, DownService.class);
		serviceIntent.putExtra("app", app);
		serviceIntent.putExtra("cancel", isCancel);
		return PendingIntent.getService(application, requestCode++, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * Returns null when apkPath is empty; otherwise it returns an ACTION_VIEW intent for the apk
	 * as a file Uri, flagged NEW_TASK because it is started outside an activity.
	 */
	public static Intent createInstallIntent(SpreadApp app, String apkPath) {
		Intent intent = null;
		if (!TextUtils.isEmpty(apkPath)) {
			File file = new File(apkPath);
			intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setType("application/vnd.android.package-archive");
			intent.setData(Uri.fromFile(file));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// setData clears the type and setType clears the data, so after the two calls above
			// only the data is set; setDataAndType sets both together.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}

		return intent;
	}
}

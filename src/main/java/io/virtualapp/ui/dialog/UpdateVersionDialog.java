/*
 * Shows update details and starts downloading the new version. showIfNeeded creates the dialog;
 * onCreate, run on first show, binds views, fills the version text and, for a forced update, hides
 * the skip button, blocks cancelling and routes back presses to backPressHandler. Tapping install
 * starts the download and posts a DownloadResult whose listener rewrites the install button label
 * with progress. show and dismiss go through TaskRunner and reach Dialog only via showDialog and
 * dismissDialog.
 */
package io.virtualapp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.ActivityStack;
import com.base.util.EventBus;
import com.base.util.RateLimitedTask;
import com.base.util.TaskRunner;
import com.flyco.roundview.RoundTextView;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.api.download.DownloadError;
import io.virtualapp.api.download.DownloadHelper;
import io.virtualapp.api.download.DownloadListener;
import io.virtualapp.api.download.DownloadResult;
import io.virtualapp.data.pojo.SpreadApp;
import io.virtualapp.data.pojo.VersionInfo;
import io.virtualapp.utils.ToastUtils;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_update_hint)
    TextView tv_update_hint;

    @BindView(R.id.tv_update_info)
    TextView tv_update_info;

    @BindView(R.id.fl_install)
    View fl_install;

    @BindView(R.id.tv_install)
    RoundTextView tv_install;

    @BindView(R.id.tv_uninstall)
    TextView tv_uninstall;

    @BindView(R.id.rl_update_app_info)
    RelativeLayout rlUpdateAppInfo;

    @BindView(R.id.rl_container)
    LinearLayout rlContainer;

    /**
     * Non-null, since showIfNeeded is the only caller of the private constructor and skips null.
     */
    private VersionInfo info;
    private Activity activity;
    private boolean isForced;

    public static void showIfNeeded(Activity activity, VersionInfo info) {
        if (info != null) {
            new UpdateVersionDialog(activity, info).show();
        }
    }

    private UpdateVersionDialog(Activity activity, VersionInfo info) {
        super(activity, R.style.dialog_Theme);
        this.activity = activity;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);

        ButterKnife.bind(this);
        // keyListener submits presses to it; execute dismisses the given dialog and calls
        // ActivityStack.finishAll, while a throttled press only shows a toast.
        backPressHandler = new RateLimitedTask<DialogInterface>(2, 2000L) {
            @Override
            protected void execute(DialogInterface... dialogs) {
                dialogs[0].dismiss();
                ActivityStack.getInstance().finishAll();
            }

            @Override
            public void onThrottled() {
                ToastUtils.showToast("再按一次离开双开管家");
            }
        };
        bindVersionInfo();
        tv_install.setOnClickListener(this);
        tv_uninstall.setOnClickListener(this);
        // Type 1 counts as forced; any other value lets the user skip.
        isForced = info.type == 1;
        // a forced update cannot be skipped; pressing back twice leaves the app
        if (isForced) {
            fl_install.setPadding(24, 4, 24, 4);
            setOnKeyListener(keyListener);
            tv_uninstall.setVisibility(View.GONE);
        }
        // Non-forced dialogs close on back; forced ones do not, leaving back to keyListener.
        setCancelable(!isForced);

        DisplayMetrics dm = VApp.getApp().getResources().getDisplayMetrics();
        // Takes 80% of the screen width, e.g. 1080 px gives 864 px; height follows the content.
        int width = (int) (dm.widthPixels * 0.8);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void bindVersionInfo() {
        // A null or empty version falls back to 1.0.0, so the hint reads e.g. V 2.1 or V 1.0.0.
        tv_update_hint.setText(String.format("V %s", !TextUtils.isEmpty(info.version) ? info.version : "1.0.0"));
        tv_update_info.setText(Html.fromHtml(info.desc));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_install:
                startDownload();
                // A forced update keeps the dialog open so the button can show download progress;
                // otherwise it closes as the download begins.
                if (!isForced)
                    dismiss();
                break;
            case R.id.tv_uninstall:
                dismiss();
                break;
        }
    }

    private void startDownload() {
        // A null info or empty url shows an error toast instead of downloading.
        if (info != null && !TextUtils.isEmpty(info.url)) {
            SpreadApp app = new SpreadApp();
            // Derived from the url, so the same url always yields the same id.
            app.id = info.url.hashCode();
            app.url = info.url;
            app.image = info.icon;
            app.title = info.title;
            DownloadHelper.startDownload(activity, app, true, false);
            ToastUtils.showToast("开始下载", VApp.getApp());
            // The listener writes into tv_install, so progress appears on the install button
            // itself.
            EventBus.getInstance().post(new DownloadResult(info.url, createDownloadListener(tv_install)));
        } else {
            ToastUtils.showToast("升级信息出错", VApp.getApp());
        }
    }

    private DownloadListener createDownloadListener(TextView textView) {
        return new DownloadListener() {
            @Override
            public void onError(DownloadError entry) {
                textView.setText("下载出错");
            }

            @Override
            public void onStatusChanged(int status) {
                // Every status change resets the label to the 0% form, whatever the status value.
                textView.setText("下载(0%)");
            }

            @Override
            public void onProgress(int progress, long currentTotal, long total) {
                // progress is shown as given, e.g. 42 gives 下载(42%); currentTotal and total are
                // not used.
                textView.setText("下载(" + progress + "%)");
            }

            @Override
            public void onPaused() {
                textView.setText("暂停");
            }

            @Override
            public void onCancelled() {
                textView.setText("开始");
            }

            @Override
            public void onComplete() {
                textView.setText("安装");
            }
        };
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean result = false;
            // Only the back key's release is consumed; the press and other keys return false and
            // get default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                backPressHandler.submit(dialog);
                result = true;
            }
            return result;
        }
    };
    /**
     * Assigned in onCreate, which is also the only place keyListener is attached, so it is set
     * before any submit.
     */
    private RateLimitedTask<DialogInterface> backPressHandler;

    final void showDialog() {
        // Uses super so the call does not loop back into the overriding show and post another
        // runnable.
        super.show();
    }

    @Override
    public void show() {
        TaskRunner.runSafely(ShowDialogRunnable.create(UpdateVersionDialog.this));
    }

    final void dismissDialog() {
        // Uses super so the call does not loop back through the overriding dismiss.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Every dismiss, including those from onClick and backPressHandler, goes through
        // TaskRunner.runSafely and ends in dismissDialog.
        TaskRunner.runSafely(DismissDialogRunnable.create(UpdateVersionDialog.this));
    }
}

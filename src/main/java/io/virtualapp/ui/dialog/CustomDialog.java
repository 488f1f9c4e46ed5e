/*
 * Builds and shows a themed confirmation dialog from a layout. showScanSuccess inflates the layout
 * into a new Dialog, binds its views through ViewHolderScanSuccess, and wires the cancel and
 * confirm buttons to listeners that call back into onCancelClick and onSureClick. Both paths end
 * in dismissDialog; the confirm path first answers the JS bridge callback.
 */
package io.virtualapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.widget.DensityUtils;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;

public class CustomDialog {

    private Context context;
    /**
     * Replaced by each showLayout call, so it holds only the latest dialog; null until one is
     * shown.
     */
    private Dialog dialog;

    public static CustomDialog create(Context context) {
        return new CustomDialog(context);
    }

    private CustomDialog(Context context) {
        this.context = context;
    }

    private void showLayout(int layoutResId) {
        showLayoutWithTheme(layoutResId, R.style.dialog_Theme);
    }

    private void showLayoutWithTheme(int layoutResId, int style) {
        dialog = new Dialog(context, style);
        dialog.setContentView(layoutResId);
        // A tap outside the dialog closes it without calling either button handler.
        dialog.setCanceledOnTouchOutside(true);

        DisplayMetrics dm = VApp.getApp().getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Target width is the screen width in pixels minus 30 dp converted for this context.
        layoutParams.width = dm.widthPixels - DensityUtils.dipToPx(context, 30.0F);
    }

    public void showScanSuccess(com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        showLayout(R.layout.dialog_scan_success);
        ViewHolderScanSuccess holder = new ViewHolderScanSuccess(dialog);
        holder.btnCancel.setOnClickListener(CancelClickListener.create(this));
        holder.btnSure.setOnClickListener(SureClickListener.create(this, callback));
        dialog.show();
    }

    void onCancelClick(View view) {
        dismissDialog();
    }

    void onSureClick(com.github.lzyzsd.jsbridge.CallBackFunction callback, View view) {
        // A null callback is skipped; otherwise it gets null as its data before the dialog closes.
        if (callback != null)
            callback.onCallBack(null);
        dismissDialog();
    }

    private void dismissDialog() {
        // Null before the first show, in which case dismissing does nothing.
        if (null != dialog) {
            dialog.hide();
            dialog.dismiss();
        }
    }

    static class ViewHolderScanSuccess {
        @BindView(R.id.tv_shaidan)
        TextView tvShaidan;
        @BindView(R.id.btn_cancel)
        Button btnCancel;
        @BindView(R.id.btn_sure)
        Button btnSure;

        ViewHolderScanSuccess(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }
}

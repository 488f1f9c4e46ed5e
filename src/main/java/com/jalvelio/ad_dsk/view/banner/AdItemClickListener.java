/*
 * Handles a tap on a banner page. It reports the first click on each ad model and tells the
 * listener the model's getA() type. Then it builds and starts the matching intent, or starts a
 * download. The reports use the manager's request model and the last response's getT().
 */
package com.jalvelio.ad_dsk.view.banner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvelio.ad_dsk.constant.Constant;
import com.jalvelio.ad_dsk.model.ADModel;
import com.jalvelio.ad_dsk.utils.DownUtils;
import com.jalvelio.ad_dsk.utils.HttpUtils;
import com.jalvelio.ad_dsk.utils.RequestParamUtils;

import io.zallerio.virtualapp.R;

import java.util.Map;

class AdItemClickListener implements View.OnClickListener {
    final AdBannerManager manager;

    AdItemClickListener(AdBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        ADModel model = (ADModel) v.getTag(R.bool.abc_allow_stacked_button_bar);
        // The flag lives on the model, so each model sends one click report however often it is
        // tapped.
        if (!model.isClick()) {
            model.setClick(true);
            Map<String, Object> params = RequestParamUtils.getParams(manager.getRequestModel(),
                    model, Constant.REQUEST_TYPE.CLICK_REPORT_AD, manager.responseModel.getT());
            // A null callback means the report's result is ignored.
            HttpUtils.doGetAsyn("http://c.r.ads.example", params, null);
        }
        int type = model.getA();
        // Notified on every tap, before the action starts.
        if (manager.onAdListener != null) {
            manager.onAdListener.onClick(type);
        }
        Intent intent = null;
        switch (type) {
            case 1:// 网页浏览
                if (!model.getCu().startsWith("http://") && !model.getCu().startsWith("https://")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"
                            + model.getCu()));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model
                            .getCu()));
                }
                break;
            case 2:// 拨打电话
                intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + model.getPh()));
                break;
            case 3:// 发送短信
                intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("smsto:" + model.getPh()));
                intent.putExtra("sms_body", model.getMe());
                break;
            case 4:// 发送邮件
                intent = new Intent(Intent.ACTION_SENDTO);
                // getEm() is used as the whole data URI, with no "mailto:" added, so it must carry
                // its own scheme.
                intent.setData(Uri.parse(model.getEm()));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, model.getMe());
                break;
            case 5:// 下载
                // The download report goes out once per model, but the download starts on every
                // tap; intent stays null, so nothing else is launched.
                if (!model.isDown()) {
                    model.setDown(true);
                    Map<String, Object> params = RequestParamUtils.getParams(manager.getRequestModel(),
                            model, Constant.REQUEST_TYPE.CLICK_REPORT_AD, manager.responseModel.getT());
                    HttpUtils.doGetAsyn("http://d.r.ads.example", params, null);
                }
                DownUtils.getInstance().downLoad(manager.mContext,model, manager.onAdListener);
                break;
            case 6:
                // Unlike case 1, getCu() is used as it is. Unknown types leave intent null and do
                // nothing after the report.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model
                        .getCu()));
                break;
        }
        if (intent != null) {
            // Failures such as no matching activity or a missing call permission are printed and
            // swallowed.
            try {
                manager.mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows or hides a view. Above API 11 it fades alpha over 300 ms and sets the final visibility
 * when the fade ends; up to API 11 it switches visibility at once.
 */
package io.virtualapp.utils;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/**
 * <p/>
 * 同样的操作在11以上版本， 使用【属性动画】来处理。
 */
public class ViewVisibilityUtils {
    public static void setViewVisible(@NonNull final View view, final boolean visible) {// 设置视图是否可见，11以上版本添加渐变动画
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB){
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {


            // Made visible first so a fade-in can be seen; when hiding, GONE is applied only in
            // onAnimationEnd after the fade to 0.
            view.setVisibility(View.VISIBLE);
            ViewCompat.animate(view).alpha(visible ? 1 : 0).setDuration(300).setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View v) {
                    v.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

}

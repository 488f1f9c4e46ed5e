/*
 * Configures a bridge WebView in one call: JavaScript, file access, app cache, DOM storage,
 * plugins and wide-viewport layout, then the smallest text-zoom level. setTextZoom can also be
 * called on its own and chooses between the old TextSize enum and percentage zoom by API level.
 */
package io.virtualapp.ui.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebSettingsUtils {
    @SuppressLint("SetJavaScriptEnabled")
    public static void applySettings(BridgeWebView webView) {
        // A null view or null settings object is ignored silently, so callers need not check
        // either.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }

        // WebSettings常见参数设置
        settings.setJavaScriptEnabled(true); // 支持javascript
        settings.setAllowFileAccess(true); // 允许访问文件系统里的文件
        settings.setAppCacheEnabled(true); // 开启Application H5 Caches 功能
        // Works with the wide viewport on the next line so pages open zoomed out to fit the
        // content width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小

        settings.setPluginState(WebSettings.PluginState.ON); // 支持插件，如flash
        settings.setDomStorageEnabled(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 设置渲染的优先级

        // Level 0 gives the smallest text: 88% zoom on API 14 and above, TextSize.SMALLER below.
        setTextZoom(webView, 0);
    }

    /**
     * 调整 WebView 字体大小
     * @param webView WebView实例
     * @param level 字体大小的level 值，值越大，字体越大
     */
    public static void setTextZoom(WebView webView, int level) {
        if (webView == null) {
            return;
        }
        //4.0 以上才支持缩放
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Below API 14 only the coarse TextSize enum exists, so each level maps to one of four
            // fixed sizes.
            switch (level) {
                case 0:
                    webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                    break;
                case 1:
                    webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    break;

                case 2:
                    webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                    break;

                case 3:
                    webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                    break;

                default:
                    webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

            }
        } else {
            // Levels 0 to 3 map to 88, 100, 117 and 133 percent; any other level, negatives
            // included, falls back to 100.
            switch (level) {
                case 0:
                    webView.getSettings().setTextZoom(88);
                    break;
                case 1:
                    webView.getSettings().setTextZoom(100);
                    break;

                case 2:
                    webView.getSettings().setTextZoom(117);
                    break;

                case 3:
                    webView.getSettings().setTextZoom(133);
                    break;

                default:
                    webView.getSettings().setTextZoom(100);
            }
        }
    }
}

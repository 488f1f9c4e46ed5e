/*
 * Singleton that builds a swipeable ad banner, requests ads over HTTP and fills an auto-scrolling
 * pager with one image page per returned ad. getBannerView stores the context and slot, creates
 * the banner hidden, wires the pager and calls loadAd. The asynchronous POST comes back in
 * onRequestComplete, which parses the response, sets the scroll interval, replaces the adapter's
 * pages and shows the banner. The isLoad flag from AdManager allows only one request at a time.
 * The package-private listeners read viewPager, adapter, adView and responseModel directly.
 */
package com.jalvelio.ad_dsk.view.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalvelio.ad_dsk.constant.Constant;
import com.jalvelio.ad_dsk.listener.OnAdListener;
import com.jalvelio.ad_dsk.model.ADModel;
import com.jalvelio.ad_dsk.model.ADRequestModel;
import com.jalvelio.ad_dsk.utils.AssetsUtil;
import com.jalvelio.ad_dsk.utils.AsyncImageLoader;
import com.jalvelio.ad_dsk.utils.HttpUtils;
import com.jalvelio.ad_dsk.utils.JSONUtils;
import com.jalvelio.ad_dsk.utils.LogUtils;
import com.jalvelio.ad_dsk.utils.RequestParamUtils;
import com.jalvelio.ad_dsk.view.AdManager;
import com.jalvelio.ad_dsk.view.banner.adapter.ViewPagerAdapter;
import com.jalvelio.ad_dsk.widget.AutoScrollViewPager;

import io.zallerio.virtualapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdBannerManager extends AdManager implements HttpUtils.CallBack {

    /**
     * Created on first use; each getBannerView call replaces the view, pager and adapter, so a
     * second banner takes over from the first.
     */
    private static AdBannerManager instance;

    /**
     * Seconds between page turns, and between reloads when only one page exists; each response's
     * getIl() overwrites it.
     */
    private int refreshInterval = 30;

    public static AdBannerManager getInstance() {
        if (instance == null) {
            synchronized (AdBannerManager.class) {
                if (instance == null) {
                    instance = new AdBannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built once per getBannerView call, which nulls it, from the context, slot id, pid and the
     * constant 1. The click and show listeners reuse it for their reports.
     */
    final ADRequestModel getRequestModel() {
        if (requestModel == null) {
            requestModel = new ADRequestModel(mContext, banner_id, pid, 1);
        }
        return requestModel;
    }

    /**
     * Does nothing while isLoad is true. The flag is set before sending and cleared in
     * onRequestComplete, so page changes and AutoLoadRunnable cannot stack requests. cnt is the
     * number of successful responses so far.
     */
    public void loadAd() {
        try {
            if (!isLoad) {
                isLoad = true;
                ADRequestModel requestModel = getRequestModel();
                Map<String, Object> params = RequestParamUtils.getParams(requestModel,
                        null, Constant.REQUEST_TYPE.INIT_AD, cnt);
                if (onAdListener != null) {
                    onAdListener.onRequest();
                }
                LogUtils.i(params);
                // The reply arrives in onRequestComplete through this object as the callback.
                HttpUtils.doPostAsyn("http://ga.a.ads.example", params, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestComplete(String result) {
        // Cleared first so that the retry below, or a later page change, can send again.
        isLoad = false;
        LogUtils.i("请求返回参数====" + result);
        // An empty result counts as a failure and is retried at once. On the tenth failure in a
        // row, isLoad is set back to true before the call, so loadAd returns without sending and
        // loading stays stopped.
        if (TextUtils.isEmpty(result)) {
            requestFileCnt++;
            if (requestFileCnt >= 10) {
                isLoad = true;
            }
            loadAd();
        } else {
            // only failures in a row stop the loading
            requestFileCnt = 0;
            // Sent with the next request.
            cnt++;
            responseModel = JSONUtils.getModelByJson(result);
            // adapter is null until getBannerView has run; a null parse result leaves the current
            // pages in place.
            if (adapter != null && responseModel != null) {
                refreshInterval = responseModel.getIl();
                // getIl() is in seconds, so 30 becomes 30000 ms.
                viewPager.setInterval(toMillis(refreshInterval));
                adapter.setData(createAdViews(responseModel.getAl()));
                if (adView.getVisibility() != View.VISIBLE) {
                    adView.setVisibility(View.VISIBLE);
                }
                // With one page the pager never reaches a new last page, so PageChangeListener
                // never reloads; instead a delayed AutoLoadRunnable asks again after one interval.
                if (adapter.getCount() == 1) {
                    viewPager.postDelayed(new AutoLoadRunnable(this), toMillis(refreshInterval));
                }
            }
        }

    }

    /**
     * Returns the banner hidden; it is shown only after the first successful response.
     */
    public View getBannerView(Context context, String banner_id) {
        this.mContext = context;
        this.banner_id = banner_id;
        // the request model is rebuilt for this slot and context
        this.requestModel = null;
        adView = new AdBannerViewPagerView(context);
        imageLoader = new AsyncImageLoader(context);
        adView.setVisibility(View.GONE);
        getPid(context);
        initViewPager();
        loadAd();
        return adView;
    }

    private void initViewPager() {
        viewPager = adView.getViewPager();
        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Only fills the cache, through CacheDrawableCallback; nothing is displayed. The file name
     * keeps its slash, e.g. ".../a/b.png" gives "/b.png", stored as "/jalvelio_temp/b.png" under
     * external storage.
     */
    private void loadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            Drawable drawable = imageLoader.getDrawableFromCache(url);
            if (drawable == null) {
                AsyncImageLoader.Item item = new AsyncImageLoader.Item(imageLoader);
                String fileName = url.substring(url.lastIndexOf("/"), url.length());
                item.localPath = Environment.getExternalStorageDirectory() + "/jalvelio_temp" + fileName;
                item.webPath = url;
                item.webPath2 = url;
                item.viewCallback = new CacheDrawableCallback(this, url);
                try {
                    imageLoader.loadDrawable(item, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds one page per model with a non-empty getPi() and skips the rest. The model is stored
     * as a tag for the click and page listeners. setAd and setIcon act on the one shared banner,
     * so after the loop the last model's images show until a page is selected.
     */
    private List<View> createAdViews(List<ADModel> imagePaths) {
        List<View> views = new ArrayList<>();
        for (ADModel model : imagePaths) {
            if (model == null) {
                continue;
            }
            String path = model.getPi();
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            ImageView view = new ImageView(mContext);
            view.setTag(R.bool.abc_allow_stacked_button_bar, model);
            AsyncImageLoader.Item item = new AsyncImageLoader.Item(imageLoader);
            Drawable drawable = imageLoader.getDrawableFromCache(path);
            // A cached image shows at once; the loader is still called, and ImageViewCallback sets
            // the image again when it finishes.
            if (drawable != null) {
                view.setImageDrawable(drawable);
            }
            final String fileName = path.substring(path.lastIndexOf("/"), path.length());
            item.localPath = Environment.getExternalStorageDirectory() + "/jalvelio_temp" + fileName;
            item.webPath = path;
            item.webPath2 = path;
            item.viewCallback = new ImageViewCallback(this, view, path);
            try {
                imageLoader.loadDrawable(item, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadImage(model.getAlogo());
            loadImage(model.getAtext());
            LogUtils.i(model.getPi());
            drawable = imageLoader.getDrawableFromCache(model.getAtext());
            if (drawable == null) {
                // Falls back to a bundled asset while the getAtext() image is not cached; the icon
                // instead keeps its old image.
                drawable = AssetsUtil.getInstance(adView.getContext()).getDrawable("mob_adicon.png");
            }
            adView.setAd(drawable);
            drawable = imageLoader.getDrawableFromCache(model.getAlogo());
            if (drawable != null) {
                adView.setIcon(drawable);
            }
            view.setOnClickListener(clickListener);
            views.add(view);
        }
        return views;
    }

    /**
     * One shared instance serves every page; these fields are set at construction, before
     * getBannerView.
     */
    View.OnClickListener clickListener = new AdItemClickListener(this);
    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * A long multiplication keeps large values from overflowing an int, e.g. 30 gives 30000.
     */
    private long toMillis(int units) {
        return units * 1000L;
    }

    /**
     * Only a view that exists now gets the listener; getBannerView does not pass it on, so close
     * events reach it only if this is called after getBannerView.
     */
    public void setOnAdListener(OnAdListener listener) {
        this.onAdListener = listener;
        if (adView != null) {
            adView.setOnAdListener(listener);
        }
    }

    /**
     * Only stops auto-scrolling; an already posted AutoLoadRunnable and an in-flight request still
     * run.
     */
    public void onDestory() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    /**
     * Set by getBannerView and read directly by the listeners in this package.
     */
    AutoScrollViewPager viewPager;
    AdBannerViewPagerView adView;
    ViewPagerAdapter adapter;
}

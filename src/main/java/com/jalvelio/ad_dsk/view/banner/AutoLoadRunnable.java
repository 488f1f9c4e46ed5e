/*
 * Posted with a delay when only one page exists, to ask for new ads; loadAd ignores it while a
 * request is running.
 */
package com.jalvelio.ad_dsk.view.banner;

class AutoLoadRunnable implements Runnable {
    final AdBannerManager manager;

    AutoLoadRunnable(AdBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadAd();
    }
}

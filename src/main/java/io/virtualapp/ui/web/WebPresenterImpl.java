/*
 * Presenter for the web screen; binding does nothing here.
 */
package io.virtualapp.ui.web;

public class WebPresenterImpl extends WebContract.WebPresenter {

    private int retryCount = 1;

    @Override
    public void onBind() {


    }
}

/*
 * Declares the web screen's presenter and view types: a presenter over an EmptyModel and a
 * PresenterAware view.
 */
package io.virtualapp.ui.web;

import com.base.BasePresenter;
import com.base.EmptyModel;
import com.base.PresenterAware;

public interface WebContract {

    abstract class WebPresenter extends BasePresenter<EmptyModel, WebContractView> {

    }

    interface WebContractView extends PresenterAware {
    }

}

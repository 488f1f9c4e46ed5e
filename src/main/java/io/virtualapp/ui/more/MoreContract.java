/*
 * Pairs the abstract presenter type, bound to an EmptyModel and a MoreView, with the view
 * callbacks the presenter uses to deliver a loaded AppConfig or a found VersionInfo.
 */
package io.virtualapp.ui.more;

import com.base.BasePresenter;
import com.base.EmptyModel;
import com.base.PresenterAware;

import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.data.pojo.VersionInfo;

public interface MoreContract {
  public static abstract class MorePresenter extends BasePresenter<EmptyModel,MoreView> {

  }

  public interface MoreView extends PresenterAware {
    void onConfigLoaded(AppConfig data);
    void onVersionFound(VersionInfo data);
  }
}

/*
 * Contract for persisted app settings: each setting has a read and a write method, and
 * alreadyAddApp is overloaded to serve as both.
 */
package io.virtualapp.data.preference;

public interface Preference {

    boolean isNeedLock();

    void setNeedLock(boolean needLock);

    String alreadyAddApp();

    void alreadyAddApp(String json);

    int getShowSplashCount();

    void setShowSplashCount(int count);

    String getAppConfig();

    void setAppConfig(String json);

    void setFeedbackContact(String contact);

    String getFeedbackContact();

}

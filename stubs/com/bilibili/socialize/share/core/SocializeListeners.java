/* Stand-in for the BiliShare SDK (com.bilibili.socialize.share): the share listener; status 200 = success, 202 = failure. */
package com.bilibili.socialize.share.core;

public class SocializeListeners {

    public interface ShareListener {
        void onStart(SocializeMedia type);

        void onSuccess(SocializeMedia type, int code);

        void onError(SocializeMedia type, int code, Throwable error);
    }

    /** Brings success and failure into one onComplete; onStart does nothing unless overridden. */
    public abstract static class ShareListenerAdapter implements ShareListener {
        @Override
        public void onStart(SocializeMedia type) {
        }

        @Override
        public final void onSuccess(SocializeMedia type, int code) {
            onComplete(type, code, null);
        }

        @Override
        public final void onError(SocializeMedia type, int code, Throwable error) {
            onComplete(type, code, error);
        }

        protected abstract void onComplete(SocializeMedia type, int code, Throwable error);
    }
}

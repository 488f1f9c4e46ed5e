/* Stand-in for the AdView aggregation ad SDK (com.jalvelio.juhe_sdk): the SDK configuration the managers are initialised with. */
package com.jalvelio.juhe_sdk;

import android.content.Context;

public class SDKConfiguration {
    public enum InstlSwitcher {
        CANCLOSED
    }

    private final InstlSwitcher instlSwitcher;

    private SDKConfiguration(InstlSwitcher instlSwitcher) {
        this.instlSwitcher = instlSwitcher;
    }

    public static class Builder {
        private InstlSwitcher instlSwitcher;

        public Builder(Context context) {
        }

        public Builder setInstlCloseble(InstlSwitcher switcher) {
            this.instlSwitcher = switcher;
            return this;
        }

        public SDKConfiguration build() {
            return new SDKConfiguration(instlSwitcher);
        }
    }
}

// Stand-in for play-services-ads (not served): keeps the test device ids it was built with.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    private final Set<String> mTestDevices;

    private AdRequest(Builder builder) {
        mTestDevices = builder.mTestDevices;
    }

    public static class Builder {
        private final Set<String> mTestDevices = new LinkedHashSet<>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

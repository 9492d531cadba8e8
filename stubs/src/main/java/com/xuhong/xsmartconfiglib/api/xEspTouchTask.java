// Plain stand-in for xsmartconfiglib's ESP-Touch task: no device answers here, so after the wait it reports a timeout (code 4).
package com.xuhong.xsmartconfiglib.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class xEspTouchTask {
    /** How long a real ESP-Touch round waits for devices. */
    public static final long WAIT_MS = 60000;
    private EspTouchTaskListener listener;

    private xEspTouchTask() {
    }

    public void startSmartConfig() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) listener.EspTouchTaskCallback(4, null);
        }, WAIT_MS);
    }

    public void setEspTouchTaskListener(EspTouchTaskListener listener) {
        this.listener = listener;
    }

    public interface EspTouchTaskListener {
        void EspTouchTaskCallback(int code, String message);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setSsid(String ssid) {
            return this;
        }

        public Builder setPassWord(String passWord) {
            return this;
        }

        public Builder setDeviceCount(int count) {
            return this;
        }

        public xEspTouchTask creat() {
            return new xEspTouchTask();
        }
    }
}

// Plain stand-in for ShareSDK's Platform (WeChat sign-in and sharing): showUser answers with the profile given by setUserProfile, share records what was shared.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    /** Everything shared through any platform, oldest first. */
    public static final List<ShareParams> SHARED = new ArrayList<>();
    private static HashMap<String, Object> userProfile;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean authValid;

    /** The WeChat profile (openid, nickname, sex, headimgurl) that sign-in will report; null makes it fail. */
    public static void setUserProfile(HashMap<String, Object> profile) {
        userProfile = profile;
    }

    public abstract String getName();

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /**
     * Sign-in never reaches WeChat here: a copy of the profile given to setUserProfile goes to the
     * listener on the main thread, or an error when none is set.
     */
    public void showUser(String account) {
        final HashMap<String, Object> profile = userProfile == null ? null : new HashMap<>(userProfile);
        authValid = profile != null;
        main.post(() -> {
            if (listener == null) return;
            if (profile != null) listener.onComplete(this, ACTION_USER_INFOR, profile);
            else listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no WeChat account here"));
        });
    }

    /**
     * Sharing reports success on the main thread, to a listener if one is set, and records the
     * params, where the library would hand them to the WeChat app.
     */
    public void share(ShareParams params) {
        params.platform = getName();
        SHARED.add(params);
        main.post(() -> {
            if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        });
    }

    public static class ShareParams {
        public String platform, title, text, imageUrl, url;
        public int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

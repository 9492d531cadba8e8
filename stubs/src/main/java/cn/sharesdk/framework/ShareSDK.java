// Plain stand-in for ShareSDK: hands out the WeChat platforms by name.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static Platform getPlatform(String name) {
        if (!platforms.containsKey(name)) {
            // Only the two WeChat names give a platform in this stub; any other name gives null,
            // and that null is kept for later calls.
            platforms.put(name, Wechat.NAME.equals(name) ? new Wechat() : WechatMoments.NAME.equals(name) ? new WechatMoments() : null);
        }
        return platforms.get(name);
    }
}

/*
 * Tracks the logged-in account through ZJSJApplication: login state is inferred from the stored
 * token, and user info is saved to ACache as JSON before the in-memory bean is replaced.
 */
package com.torridex.ddop_seller.utils;

import android.text.TextUtils;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.UserBean;

/**
 * 当前登录账号的保存与读取
 */
public class AccountUtils {

    public static boolean isLogin() {
        // A null or empty token counts as logged out.
        return !TextUtils.isEmpty(ZJSJApplication.getInstance().getTokenId());
    }

    /**
     * 用户信息存入缓存（"UserInfo"）并替换内存中的userBean
     */
    public static void saveUserInfo(UserBean bean) {
        ZJSJApplication app = ZJSJApplication.getInstance();
        // Written to the cache first, so the cached copy matches the bean set on the next line.
        app.getACache().put("UserInfo", GsonUtil.toJson(bean));
        app.setUserBean(bean);
    }

    public static void saveIconUrl(String iconUrl) {
        UserBean bean = ZJSJApplication.getInstance().getUserBean();
        // Mutates the current bean in place, so it must be non-null; the whole bean is then saved
        // again.
        bean.iconUrl = iconUrl;
        saveUserInfo(bean);
    }

    public interface loginOutCallBack {
        void onLoginOut(boolean success, String message);
    }
}

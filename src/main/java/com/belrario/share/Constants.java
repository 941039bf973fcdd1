/*
 * Static settings for the QQ, Weibo and WeChat sharing SDKs: app identifiers, the redirect address
 * and the permission scope list.
 */
package com.belrario.share;

public class Constants {

    public static final String APP_ID = "YOUR_QQ_APP_ID";//腾讯QQ/Qzone分享的AppID

    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";//微博分享的AppKey

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";//微信分享的AppID

    public static final String SHARE_REPEAT_CODE = "20019";

    public static final String REDIRECT_URL = "http://www.homesite.example";

    /**
     * Comma-separated scope names, joined at compile time from three string literals.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog,invitation_write";

    public static int type = 0;

}

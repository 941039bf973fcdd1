/*
 * Holds string constants for the invitation module: a module prefix without a leading slash, and
 * endpoint paths that each start and end with a slash.
 */
package com.belrario.banking.invitation.url;

/**
 * 模块名+api接口地址
 */

public class IvtUrl {
    public static final String JJRPLUS="jjrplus/";

    //创建邀请url接口
    public static final String CREATEURL ="/umc/invite/createUrl/";
    //邀请好友 之后需要跳转的邀请界面接口
    public static final String TOINVITE ="/umc/invite/invite/toInvite/";
    //邀请明细
    public static final String QUERYINVITEINFO ="/umc/invite/queryInviteInfo/";
    //发起注册
    public static final String REGISTERSOURCE ="/umc/invite/invite-succeed/args/registerSource/";


}

/*
 * Event object whose flag the sender sets true before posting.
 */
package com.belrario.banking.invitation.entity;

//邀请好友页面收到分享回调后，分享界面的ui展示数据需要更新
public class UpdataYaoqing {
    public boolean updata;
}

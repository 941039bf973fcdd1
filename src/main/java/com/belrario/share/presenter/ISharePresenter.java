/*
 * Declares the three share requests a presenter answers: QQ, Qzone and Tencent Weibo.
 */
package com.belrario.share.presenter;

public interface ISharePresenter {
    void requestQQShare();
    void requestQzoneShare();
    void requestTencentWeiboShare();
}

/*
 * Three outcome callbacks that a share reports to once it ends.
 */
package com.belrario.share.presenter;

/**
 * 分享回调
 */
public interface OnShareListener {
    void onCancel();

    void onError();

    void onComplete();
}

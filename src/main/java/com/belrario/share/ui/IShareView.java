package com.belrario.share.ui;

/**
 * View-side outcome callbacks, the same three as OnShareListener.
 */
public interface IShareView {

    void onCancel();
    void onError();
    void onComplete();

}

/*
 * Stand-in for IUiListener of the Tencent Open SDK (QQ / Qzone share, com.tencent.tauth), a vendor
 * jar that no package registry serves. The callback of a share request.
 */
package com.tencent.tauth;

public interface IUiListener {

    /** The share went through; the object is the service's answer. */
    void onComplete(Object response);

    /** The share was refused, e.g. for missing parameters. */
    void onError(UiError error);

    /** The user left the share without sending it. */
    void onCancel();
}

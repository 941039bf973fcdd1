/*
 * Dialog letting the user choose camera, album or cancel, and reporting the choice to an optional
 * listener as 0, 1 or -1. createContentView wires the three buttons to onClick, which calls the
 * listener before dismissing. The listener must be set before the user taps if the choice is to be
 * received.
 */
package com.belrario.banking.widget;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.belrario.banking.R;

public class PhotoSelectFragment extends BaseDialogFragment {

    /**
     * 拍照状态码
     */
    public static final int FROM_TAKE_PHOTOS_CODE = 0x002;
    /**
     * 图库状态码
     */
    public static final int FROM_ALBUM_CODE = 0x001;

    /**
     * May stay null; every call site checks it before use.
     */
    OnPhotoListItemClickListener lisitener = null;
    public void setOnPhotoListItemClickListener(OnPhotoListItemClickListener lisitener) {
        this.lisitener = lisitener;
    }
    public interface OnPhotoListItemClickListener {
        /**
         * @param pos <ul>
         *            <li> -1  选择取消
         *            <li> 0   拍照
         *            <li> 1  相册
         *            </ul>
         */
        void onItem(int pos);
    }
    public PhotoSelectFragment() {
        this.setLayoutParamsType(2);
        this.setCancelableOnTouchOutside(true);
    }
    @Override
    public View createContentView() {
        View mMenuView = inflater.inflate(R.layout.window_photo_select,null);
        mMenuView.findViewById(R.id.select_from_take_photos).setOnClickListener(this);
        mMenuView.findViewById(R.id.select_from_phone).setOnClickListener(this);
        mMenuView.findViewById(R.id.select_cancel).setOnClickListener(this);
        return mMenuView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_from_take_photos:
                //拍照
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if(lisitener != null) lisitener.onItem(0);
                    dismiss();
                }else{
                    Toast.makeText(context, "缺少SD卡，无法存储相片",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.select_from_phone:
                //调用系统相册照片
                if (lisitener != null) lisitener.onItem(1);
                dismiss();
                break;
            // Both ids report -1, the same as a cancel, then close the dialog.
            case R.id.btnPhone:
            case R.id.select_cancel:
                if (lisitener != null) lisitener.onItem(-1);
                dismiss();
                break;
        }
    }
}

/*
 * Dialog offering to text or call a contact, reusing the photo-selection layout with its buttons
 * relabelled. createContentView reads the numbers from the fragment arguments into fields. onClick
 * then uses those fields to start an SMS or a call through IntentUtils, and afterwards dismisses
 * the dialog.
 */
package com.belrario.banking.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belrario.banking.R;
import com.belrario.banking.utils.IntentUtils;

public class PhoneSmsFragment extends BaseDialogFragment {
    /**
     * 拍照状态码
     */
    public static final int FROM_TAKE_PHOTOS_CODE = 0x002;
    /**
     * 图库状态码
     */
    public static final int FROM_ALBUM_CODE = 0x001;

    //电话
    private String phone1;
    private String phone2;

    public PhoneSmsFragment() {
        this.setLayoutParamsType(2);
        this.setCancelableOnTouchOutside(true);
    }
    @Override
    public View createContentView() {
        View mMenuView = inflater.inflate(R.layout.window_photo_select,null);
        // Arguments must be set before the view is built: connectNum, phone1, and phone2 whenever
        // connectNum is not 1. If no bundle was set, this throws NullPointerException.
        Bundle bundle = getArguments();
        int con = bundle.getInt("connectNum");
        // Any count other than 1 reveals the second number's button; otherwise phone2 stays null.
        if(con != 1)
        {
            phone2 = bundle.getString("phone2");
            Button btn_takepic =  mMenuView.findViewById(R.id.btnPhone);
            btn_takepic.setVisibility(View.VISIBLE);
            btn_takepic.setText("电话2："+ phone2);
            btn_takepic.setOnClickListener(this);
        }
        phone1 = bundle.getString("phone1");
        // The ids keep the photo layout's names: the take-photos button sends the SMS and the
        // from-phone button calls phone1.
        Button btn_pick_photo = mMenuView.findViewById(R.id.select_from_take_photos);
        btn_pick_photo.setOnClickListener(this);
        btn_pick_photo.setText("发送短信");
        Button btn_cancel =  mMenuView.findViewById(R.id.select_from_phone);
        btn_cancel.setOnClickListener(this);
        btn_cancel.setText("电话1："+phone1);
        mMenuView.findViewById(R.id.select_cancel).setOnClickListener(this);
        return mMenuView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_from_take_photos:
                IntentUtils.sendMsg(context,phone1);
                //发送短信
                break;
            case R.id.select_from_phone:
                IntentUtils.callPhone(context,phone1);
                //拨打电话1
                break;
            case R.id.btnPhone:
                //拨打电话2
                IntentUtils.callPhone(context,phone2);
                break;
        }
        // Runs after every click, including cancel, which has no case of its own.
        dismiss();
    }
}

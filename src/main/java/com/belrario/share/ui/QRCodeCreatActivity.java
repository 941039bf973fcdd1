/*
 * Shows a QR code for the url passed in the intent, titled from the intent or from a default
 * heading. A long press opens a bottom selection sheet. A QRCodeEvent received through RxBus whose
 * tag contains SELECT_SAVE_QRCODE closes the sheet and saves a bitmap of the main layout to the
 * gallery. The subscription is added in onCreate and removed in onDestroy, both keyed by this
 * activity.
 */
package com.belrario.share.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.common.R;
import com.belrario.qRCode.QRCodeEvent;
import com.belrario.qRCode.QRCodeUtils;
import com.belrario.rx.RxBus;
import com.belrario.utils.ScreenShot;
import com.belrario.utils.ToastUtil;
import com.belrario.widget.SelectBottomFragment;

import java.util.Date;

import rx.functions.Action1;

public class QRCodeCreatActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView mTitleBack;
    private ImageView mImgQr;
    private String url;
    private String title;
    private LinearLayout mMainLayout;
    private TextView mTitle;
    SelectBottomFragment selectBottomFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_creat);
        doSubscribe();
        mMainLayout = (LinearLayout) findViewById(R.id.main_layout);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setOnClickListener(this);
        mImgQr = (ImageView) findViewById(R.id.img_qr);
        mTitle = (TextView) findViewById(R.id.title);
        mImgQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSelectView();
                return true;
            }
        });
        // Missing extras leave title and url null. Any exception while reading them is printed,
        // and the screen still builds.
        try {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CreatQRCode();
        // An empty or null title falls back to the default heading.
        mTitle.setText(TextUtils.isEmpty(title)?"二维码":title);
    }

    private void CreatQRCode() {
        // An empty url leaves the image view without a code. A timestamp parameter makes each
        // generated code differ: a/b?id=7 becomes a/b?id=7&timestamp=<current millis>, and a url
        // without ? gets ?timestamp= instead. The url field itself is changed, so a second call
        // would append a second timestamp.
        if (!TextUtils.isEmpty(url)) {
            url += (url.contains("?") ? "&" : "?") + "timestamp=" + new Date().getTime();
            mImgQr.setImageBitmap(QRCodeUtils.createCode(url, 400, 400));
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.title_back) {
            finish();
        }
    }

    private void showSelectView() {//弹出选择框
        // The sheet reference is kept in a field so that the save event can dismiss it.
        selectBottomFragment = new SelectBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 101);
        selectBottomFragment.setArguments(bundle);
        selectBottomFragment.setView2(null, null);
        selectBottomFragment.show(getSupportFragmentManager(), "fragment");

    }

    private void doSubscribe() {
        RxBus.getDefault().addSubscription(this, RxBus.getDefault().doSubscribe(QRCodeEvent.class,
                new Action1<QRCodeEvent>() {
                    @Override
                    public void call(QRCodeEvent qrCodeEvent) {
                        // Any tag containing this text matches, not only an exact tag.
                        if (qrCodeEvent.TAG.contains("SELECT_SAVE_QRCODE")) {
                            if (selectBottomFragment != null && selectBottomFragment.isVisible()){
                                selectBottomFragment.dismiss();
                            }
                            // The back button is hidden during the capture and shown again
                            // afterwards, whether saving succeeded or failed.
                            mTitleBack.setVisibility(View.GONE);
                            try {
                                ScreenShot.saveImageToGallery(QRCodeCreatActivity.this, ScreenShot.getViewBitmap(mMainLayout), "ExampleDownload/ExampleBanking");
                                ToastUtil.showToast(QRCodeCreatActivity.this, "保存成功");
                            }catch (Exception e){
                                ToastUtil.showToast(QRCodeCreatActivity.this, "保存失败");
                            }
                            mTitleBack.setVisibility(View.VISIBLE);
                        }

                    }
                }, new Action1<Throwable>() {
                    // Errors from the subscription are ignored.
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription added in onCreate, so events no longer reach a destroyed
        // activity.
        RxBus.getDefault().unSubscribe(this);
    }
}

/*
 * Shows a modal dialog whose layout, texts and button actions are chosen by the integer type given
 * to the constructor. The many constructors only store listeners, texts and flags. onCreate then
 * switches on type, inflates view_dialog, dial_dialog or view_follow_up_tips, and sets the texts.
 * Each button gets either a caller's listener or a handler that starts a fixed target or just
 * dismisses. Only the update type registers this dialog as its own key listener, so only there
 * does a back press reach onKey.
 */
package com.belrario.banking.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ui.library.widget.LoadingDialog;
import com.common.ui.library.widget.TagGroup;
import com.belrario.banking.R;
import com.belrario.banking.activity.UnlockGesturePasswordActivity;
import com.belrario.banking.utils.ActivityUtils;
import com.belrario.banking.utils.DownLoadUpgradeFileTask;
import com.belrario.utils.StringUtil;

import java.io.File;

/**
 * The lint check on repeated findViewById casts is silenced because every branch looks up the same
 * ids (title, bodys, submint, close) and casts them to different widget types.
 */
@SuppressLint("CutPasteId")
public class MyDialog extends Dialog implements
        DialogInterface.OnKeyListener {
    /**
     * 版本更新
     */
    public static final int TYPE_UPDATA = 1;
    /**
     * 注册
     */
    public static final int TYPE_REGISTER = 2;
    /**
     * 注销登录
     */
    public static final int TYPE_LOGINOUT = 3;
    /**
     * 联系电话
     */
    public static final int MOBILE_TYPE = 4;
    /**
     * 抢客成功
     */
    public static final int ROB_CLIENT_SUCCESS_TYPE = 5;
    /**
     * 抢客失败
     */
    public static final int ROB_CLIENT_FAILURE_TYPE = 6;
    /**
     * 抢客提醒
     */
    public static final int TYPE_ROB_CLIENT = 7;
    /**
     * 清空对话
     */
    public static final int TYPE_DELETE_MSG = 8;
    /**
     * 显示抢客信息
     */
    public static final int TYPE_ROB_OFFLIN_MSG = 9;
    /**
     * 电话验证码
     */
    public static final int TYPE_PHONE_CODE = 10;
    /**
     * 设置手势密码
     */
    public static final int SETTING_PASSWORD = 11;
    /**
     * 下载验证
     */
    public static final int WEBVIEW_DOWNLOAD = 201;
    /**
     * 下拨电话
     */
    public static final int DIAL_DIALOG = 102;
    /**
     * 是否设置离线
     */
    public static final int SETTING_OFFLINE = 103;
    /**
     * 跟进提示信息
     */
    public static final int FOLLOWUP_TIPS = 104;
    /**
     * 看房提示
     */
    public static final int LOOK_HOUSE = 105;
    /** 先登录oa的弹窗 */
    public static final int TYPE_LOGIN = 301;

    /**
     * Used to start activities and read resources. In onKey it is cast to Activity for a forced
     * update, so that path needs an Activity here.
     */
    private Context context;
    /**
     * Action for the confirm-side button in most types. The args-only constructor passes null,
     * which leaves that button with no handler.
     */
    private View.OnClickListener clickListener;
    /**
     * Only DIAL_DIALOG reads it, taking args[0] as the content text, so that type needs a non-null
     * array with at least one element.
     */
    private String[] args;
    private String title;
    private String bodys;
    /**
     * Set only by the constructor taking two listeners after the type. LOOK_HOUSE puts it on the
     * close button.
     */
    private View.OnClickListener canclickListener;
    /**
     * Selects the onCreate branch, and in onKey it decides whether a back press may exit the app.
     */
    private int type;
    /**
     * For TYPE_UPDATA, true marks a mandatory update: cancel is hidden, and back closes the app's
     * activities.
     */
    private boolean isUpdate;

    private String downloadUrl;
    private DownLoadUpgradeFileTask mDownloadTask;
    /**
     * Page the update button opens. When it is null, a fixed download page is used instead.
     */
    private String downloadPage;
    /**
     * Callback pair: onSuccess receives a data string, and onError reports failure.
     */
    public interface SubmitListener {
        public void onSuccess(String data);

        public void onError();
    }

    private SubmitListener submitListener;
    private String id;
    private String followType;
    /**
     * When it is showing, a back press closes it and leaves this dialog open.
     */
    private LoadingDialog loadingDialog;
    RelativeLayout layoutReasion;
    private TagGroup tagGroup;
    String reasion = null;
    String cancelRemark = null;
    int whichSelect = -1;

    /**
     * Listeners for FOLLOWUP_TIPS: yes goes on the close button and no on the submint button.
     */
    private View.OnClickListener yes, no;

    private EditText etOther;


    /**
     * Bare constructor for types whose buttons only dismiss or start fixed targets, such as
     * TYPE_PHONE_CODE or TYPE_LOGIN.
     */
    public MyDialog(Context context, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
    }

    public MyDialog(Context context, int theme, SubmitListener submitListener,
                    int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.submitListener = submitListener;

    }

    public MyDialog(Context context, int theme, String id, String followType,
                    SubmitListener submitListener, int type) {
        super(context, theme);
        this.context = context;
        this.id = id;
        this.followType = followType;
        this.type = type;
        this.submitListener = submitListener;
    }

    /**
     * 下载更新 *
     */
    public MyDialog(Context context, View.OnClickListener clickListener, int theme,
                    int type, boolean isUpdate) {
        super(context, theme);
        this.context = context;
        this.clickListener = clickListener;
        this.type = type;
        this.isUpdate = isUpdate;
    }

    /**
     * Full update constructor. TYPE_UPDATA shows bodys under the title when it is non-empty, and
     * opens downloadPage from the update button.
     */
    public MyDialog(Context context, View.OnClickListener clickListener, int theme,
                    int type, boolean isUpdate, String bodys, String url, String downloadPage) {
        super(context, theme);
        this.context = context;
        this.clickListener = clickListener;
        this.type = type;
        this.isUpdate = isUpdate;
        this.bodys = bodys;
        this.downloadUrl = url;
        this.downloadPage = downloadPage;
    }

    /**
     * Sets only yes and no, leaving clickListener null, so it suits FOLLOWUP_TIPS. Confirm buttons
     * of other types built this way get no handler.
     */
    public MyDialog(Context context, View.OnClickListener clickListener,
                    View.OnClickListener canle, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        yes = clickListener;
        no = canle;
    }

    /**
     * Delegates with isUpdate false and then stores args. For DIAL_DIALOG, args[0] becomes the
     * content and clickListener handles the submint button.
     */
    public MyDialog(Context context, int theme, int type, String[] args,
                    View.OnClickListener clickListener) {
        this(context, clickListener, theme, type, false);
        this.args = args;
    }

    public MyDialog(Context context, int theme, int type, String[] args) {
        this(context, null, theme, type, false);
        this.args = args;
    }

    /**
     * Chains to the yes/no constructor and also fills clickListener and canclickListener, so one
     * listener pair serves both FOLLOWUP_TIPS and LOOK_HOUSE. For example, with LOOK_HOUSE the
     * first listener ends up on submint and the second on close.
     */
    public MyDialog(Context context, int theme, int type,
                    View.OnClickListener clickListener,
                    View.OnClickListener canclickListener) {
        this(context, clickListener, canclickListener, theme, type);
        this.clickListener = clickListener;
        this.canclickListener = canclickListener;
    }

    public MyDialog(Context context, View.OnClickListener clickListener, int theme,
                    int type) {
        this(context, clickListener, theme, type, false);
    }

    /**
     * Title override used by TYPE_LOGINOUT. A null or empty title falls back to the
     * connect_conflict string resource.
     */
    public MyDialog(Context context, String title, View.OnClickListener clickListener,
                    int theme, int type) {
        this(context, clickListener, theme, type, false);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView in every branch, because window features cannot be
        // requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (type) {
            case TYPE_UPDATA:
                setContentView(R.layout.view_dialog);
                // This is the only branch that installs the key listener, so onKey's forced-update
                // exit applies only to this type.
                setOnKeyListener(this);
                Button submint = (Button) this.findViewById(R.id.submint);
                submint.setText("取消");
                // For a mandatory update, hiding cancel leaves only the update button, and a back
                // press exits through onKey.
                if (isUpdate)
                    submint.setVisibility(View.GONE);
                submint.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MyDialog.this.dismiss();
                    }
                });
                // Close is relabelled as the update action, while submint serves as cancel.
                Button close = (Button) this.findViewById(R.id.close);
                close.setText("立即更新");
                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Dismisses first, then opens downloadPage with a VIEW intent. If no page
                        // was given, it opens a fixed download page.
                        MyDialog.this.dismiss();
                        Uri uri ;
                        if(downloadPage!=null) {
                             uri = Uri.parse(downloadPage);
                        }else{
                             uri = Uri.parse("http://app.example/download.html");
                        }
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(it);
                    }
                });
                TextView bodysTv = (TextView) findViewById(R.id.bodys);
                // The body stays hidden unless text was passed. TextUtils.isEmpty treats null as
                // empty.
                if (!TextUtils.isEmpty(bodys)) {
                    bodysTv.setText(bodys);
                    bodysTv.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_LOGINOUT:
                setContentView(R.layout.view_dialog);
                TextView titles = (TextView) this.findViewById(R.id.title);
                if (StringUtil.isEmpty(this.title)) {
                    titles.setText(R.string.connect_conflict);
                } else {
                    titles.setText(this.title);
                }
                Button loginOut = (Button) this.findViewById(R.id.submint);
                loginOut.setOnClickListener(clickListener);
                // Hiding the second button means the user can only confirm, and clickListener
                // decides what follows.
                this.findViewById(R.id.close).setVisibility(View.GONE);
                break;
            case MOBILE_TYPE:
                setContentView(R.layout.view_dialog);
                TextView title = (TextView) this.findViewById(R.id.title);
                title.setText("是否立即联系");
                Button tel = (Button) this.findViewById(R.id.submint);
                tel.setOnClickListener(clickListener);
                Button cancel = (Button) this.findViewById(R.id.close);
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        MyDialog.this.dismiss();
                    }
                });
                break;
            case ROB_CLIENT_SUCCESS_TYPE:
                setContentView(R.layout.view_dialog);
                ((TextView) findViewById(R.id.title)).setText("抢客成功");
                TextView bodys = (TextView) findViewById(R.id.bodys);
                bodys.setText("恭喜您，抢到了新客户！马上带他去看房吧！");
                bodys.setVisibility(View.VISIBLE);
                Button closeRob = (Button) findViewById(R.id.close);
                closeRob.setText("稍后查看");
                closeRob.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        MyDialog.this.dismiss();
                    }
                });
                Button examine = (Button) findViewById(R.id.submint);
                examine.setText("立即查看");
                examine.setOnClickListener(clickListener);
                break;
            case ROB_CLIENT_FAILURE_TYPE:
                setContentView(R.layout.view_dialog);
                TextView failureTitle = (TextView) findViewById(R.id.title);
                failureTitle.setTextColor(context.getResources().getColor(R.color.black_light));
                failureTitle.setTextSize(14);
                failureTitle.setText("好可惜差一点就抢到啦！");
                TextView failureBodys = (TextView) findViewById(R.id.bodys);
                failureBodys.setText("我们算过啦，勤奋的人有好运哦~");
                failureBodys.setGravity(Gravity.CENTER_HORIZONTAL);
                failureBodys.setVisibility(View.VISIBLE);
                Button closeFailure = (Button) findViewById(R.id.close);
                closeFailure.setText("好的，下次加把劲");
                closeFailure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        MyDialog.this.dismiss();
                    }
                });
                // Hiding both the divider and submint leaves close as the only action.
                findViewById(R.id.line).setVisibility(View.GONE);
                findViewById(R.id.submint).setVisibility(View.GONE);

                break;
            case TYPE_ROB_CLIENT:
                setContentView(R.layout.view_dialog);
                TextView titlerob = (TextView) findViewById(R.id.title);
                titlerob.setText("抢客提醒");
                TextView bodysrob = (TextView) findViewById(R.id.bodys);
                bodysrob.setText("来客户啦,快去抢客户吧~");
                bodysrob.setVisibility(View.VISIBLE);
                Button robBtn = (Button) findViewById(R.id.submint);
                robBtn.setText("立即抢客");
                robBtn.setOnClickListener(clickListener);
                Button cancelRob = (Button) findViewById(R.id.close);
                cancelRob.setText("等等再说");
                cancelRob.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        MyDialog.this.dismiss();
                    }
                });
                break;
            case TYPE_DELETE_MSG:
                // The title text comes from a string resource, while the confirm action is
                // entirely up to clickListener.
                setContentView(R.layout.view_dialog);
                ((TextView) findViewById(R.id.title)).setText(context
                        .getResources().getString(
                                R.string.Whether_to_empty_all_chats));
                this.findViewById(R.id.close).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                MyDialog.this.dismiss();
                            }
                        });
                this.findViewById(R.id.submint).setOnClickListener(
                        clickListener);
                break;
            case TYPE_ROB_OFFLIN_MSG:
                setContentView(R.layout.view_dialog);
                ((TextView) findViewById(R.id.title)).setText("抢客提醒");
                TextView bodysrob1 = (TextView) findViewById(R.id.bodys);
                bodysrob1.setText("你有未抢的客户,快去抢客户吧~");
                bodysrob1.setVisibility(View.VISIBLE);
                Button robBtn1 = (Button) findViewById(R.id.submint);
                robBtn1.setText("立即去抢");
                robBtn1.setOnClickListener(clickListener);
                Button cancelRob1 = (Button) findViewById(R.id.close);
                cancelRob1.setText("等等再说");
                cancelRob1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        MyDialog.this.dismiss();
                    }
                });
                break;
            case TYPE_PHONE_CODE:
                setContentView(R.layout.view_dialog);
                TextView titlCode = (TextView) findViewById(R.id.title);
                titlCode.setText("发送成功");
                TextView bodyCode = (TextView) findViewById(R.id.bodys);
                bodyCode.setText("请留意400-0000-000的来电，请仔细聆听语音播报的验证码");
                bodyCode.setVisibility(View.VISIBLE);
                Button codeBtn = (Button) findViewById(R.id.submint);
                // An informational notice: submint is hidden, and close only acknowledges.
                codeBtn.setVisibility(View.GONE);
                Button cancelCode = (Button) findViewById(R.id.close);
                cancelCode.setText("OK,了解啦");
                cancelCode.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        MyDialog.this.dismiss();
                    }
                });
                break;
            case SETTING_PASSWORD:
                setContentView(R.layout.view_dialog);
                TextView pwtitle = (TextView) findViewById(R.id.title);
                pwtitle.setText("是否需要设置手势密码");
                Button pwOK = (Button) findViewById(R.id.submint);
                pwOK.setOnClickListener(clickListener);
                Button pwcancel = (Button) findViewById(R.id.close);
                pwcancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        MyDialog.this.dismiss();
                    }
                });
                // This later assignment is the one that takes effect: tapping opens
                // UnlockGesturePasswordActivity from context and then dismisses.
                pwOK.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(context, UnlockGesturePasswordActivity.class);
                        context.startActivity(intent);
                        MyDialog.this.dismiss();
                    }
                });
                break;
            case WEBVIEW_DOWNLOAD:
                setContentView(R.layout.view_dialog);
                ((TextView) findViewById(R.id.title)).setText("是否需要下载文件");
                TextView bodysDownload = (TextView) findViewById(R.id.bodys);
                bodysDownload.setVisibility(View.VISIBLE);
                bodysDownload.setText("文件保存在：内部存储/JJSDownload");
                this.findViewById(R.id.close).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                MyDialog.this.dismiss();
                            }
                        });
                // The download itself is left to clickListener; this dialog only asks for
                // confirmation.
                this.findViewById(R.id.submint).setOnClickListener(clickListener);
                break;
            case DIAL_DIALOG:
                setContentView(R.layout.dial_dialog);
                ((TextView) findViewById(R.id.tvContent)).setText(args[0]);
                this.findViewById(R.id.close).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                MyDialog.this.dismiss();
                            }
                        });
                this.findViewById(R.id.submint).setOnClickListener(clickListener);
                break;
            case FOLLOWUP_TIPS:
                setContentView(R.layout.view_follow_up_tips);
                Button closeFollow = (Button) findViewById(R.id.close);
                Button submintFollow = (Button) findViewById(R.id.submint);
                closeFollow.setOnClickListener(yes);
                submintFollow.setOnClickListener(no);
                break;
            case LOOK_HOUSE:
                setContentView(R.layout.view_dialog);
                ((TextView) findViewById(R.id.title)).setText("保存成功，请至【任务】模块查看看房详情，并进行后续【完成看房】及写带看跟进");
                Button closeLook = (Button) findViewById(R.id.close);
                closeLook.setText("稍后查看");
                Button submintLookHous = (Button) findViewById(R.id.submint);
                submintLookHous.setText("立即查看");
                // Close gets canclickListener and submint gets clickListener. Neither handler
                // dismisses the dialog, so that is up to the callers.
                closeLook.setOnClickListener(canclickListener);
                submintLookHous.setOnClickListener(clickListener);
                break;
            case TYPE_LOGIN:
                setContentView(R.layout.view_dialog);
                TextView titleLogin = (TextView) findViewById(R.id.title);
                titleLogin.setText("请先下载安装乐办公APP，刷脸或者在新系统审批认证成功后，且处于登录状态，再来打开本应用操作快捷登录。");
                // Submint is hidden and close is relabelled as the verification action, so only
                // one button remains.
                Button closeLogin = (Button) findViewById(R.id.submint);
                closeLogin.setVisibility(View.GONE);
                Button renzheng = (Button) findViewById(R.id.close);
                renzheng.setText("去认证");
                renzheng.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // getPackageInfo throws NameNotFoundException when the package is absent.
                        // That leaves packageInfo null, which selects the download branch below.
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo= context.getPackageManager()
                                    .getPackageInfo("com.belrario.oa", 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // 未安装办公APP时打开下载页，否则直接启动它
                        if(packageInfo==null){
                            Uri uri = Uri.parse("http://app.example/download.html");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(it);
                            MyDialog.this.dismiss();
                        }else {
                            Intent intent = context.getPackageManager()
                                    .getLaunchIntentForPackage("com.belrario.oa");
                            context.startActivity(intent);
                            MyDialog.this.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds an "upgrade" folder under app-specific external storage when it is mounted, otherwise
     * under internal files, and returns its absolute path. The mkdirs result is ignored, so an
     * already existing folder gives the same path.
     */
    private static String createDownLoadUpgradeDir(Context context) {
        File root;
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            root = context.getExternalFilesDir(null);
        } else {
            root = context.getFilesDir();
        }
        File file = new File(root, "upgrade");
        file.mkdirs();
        return file.getAbsolutePath();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only back is handled; every other key returns false, so default handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A visible loading dialog absorbs the back press: it is closed, and returning true
            // consumes the event, so this dialog stays open.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                return true;
            } else {
                // Otherwise this dialog closes, and returning false still lets default back
                // handling run.
                MyDialog.this.dismiss();
                switch (type) {
                    case TYPE_UPDATA:
                        // For a forced update, back exits the app by closing the activities
                        // ActivityUtils tracks and finishing the host. Context must be an Activity
                        // here, or the cast fails.
                        if (isUpdate) {
                            ActivityUtils.getInstance(context).close();
                            ((Activity) context).finish();
                        }
                        break;
                }
                return false;
            }
        }
        return false;
    }

}

/*
 * Shows a panel by building its own overlay into the activity's content frame instead of returning
 * a fragment view; subclasses supply the panel body through createContentView. show adds the
 * fragment to the back stack, and onCreateView attaches the overlay and starts the entry
 * animations. A tap on the transparent full-screen background can dismiss it. Whether removal
 * comes from dismiss or from the back stack, onDestroyView plays the exit animations and detaches
 * the overlay after ALPHA_DURATION; mDismissed keeps repeated show or dismiss calls from stacking
 * transactions.
 */
package com.belrario.banking.guide.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.banking.utils.ViewAnimtionUtils;

import java.util.List;

/**  
 * @Description: 底部对话框
 */
public abstract class GuideBaseDialogFragment extends Fragment implements View.OnClickListener {
    protected static final String TAG = GuideBaseDialogFragment.class.getSimpleName();
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "CANCLEABLE_OUTSIDE";
    /**
     * Delay in milliseconds before onDestroyView removes the overlay, giving the exit animations
     * time to run.
     */
    private static final int ALPHA_DURATION = 300;
    /**
     * Id given to the background view so onClick can tell a background tap apart from other
     * clicks.
     */
    protected static final int BG_VIEW_ID = 1124;
    /**
     * Starts true so the first show goes through. It flips to false in show and back to true in
     * dismiss and onDestroyView.
     */
    private boolean mDismissed = true;
    
    private ViewGroup mGroup;
    private LinearLayout mPanel;
    public View mView;
    private View mBg;
    protected Context context;
    protected LayoutInflater inflater = null;
    protected String title = "";
    protected TextView pwTitle = null;
    protected int rsType = 1;
    protected Handler handler;
    protected int msgWhat;
    protected List<String> list;//显示数据的列表
    protected TextView tv;
    protected String startData;
    protected String endData;
    protected int type;
    TextView tvClear1;
    protected TextView tvClear;
    protected String fhId;
    OnDismissListener dismissLisitener;
    private boolean isCancelableOnTouchOutside = true;

    protected int layoutParamsType;



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set here so createContentView, which runs later from onCreateView, can use context and
        // inflater.
        context = activity;
        inflater = LayoutInflater.from(context);
    }

    /**
     * layoutParamsType 默认值为0 当为0 或2）的时候采用 LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
     *  1的时候 采用LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
     * @param type
     */
    public void setLayoutParamsType(int type){
        // createView reads this during onCreateView, so it only takes effect when set before the
        // fragment is shown.
        layoutParamsType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The overlay is added to the activity's content frame, so it draws over the whole screen
        // rather than inside a fragment container.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // createView must run first because it creates mPanel and mBg, which the next lines use.
        mView = createView();
        mPanel.addView(createContentView());
        mGroup.addView(mView);
        mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(0f, 1f, false));
        mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(1, 0, true));
        hideInput();
        // Fragment's default returns null, so the fragment has no view of its own; the overlay
        // added above is what the user sees.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    /**
     * 隐藏键盘
     */
    private void hideInput(){
        InputMethodManager imm = (InputMethodManager)getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus.
        if(imm.isActive()){
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }
    
    public GuideBaseDialogFragment(){
    	super();
    }

    public void show(FragmentManager manager, String tag) {
        // A second call while the panel is shown is ignored.
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Putting the transaction on the back stack lets the back key pop the fragment, which
            // reaches onDestroyView without going through dismiss.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            // Pops the entry added by show, then also removes the fragment directly.
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    @Override
    public void onDestroyView() {
        mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(0, 1, false));
        mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1f, 0f, true));
        // Reset here too, so a fragment removed by the back key can be shown again.
        mDismissed = true;
        // mView stays attached for ALPHA_DURATION so the exit animations can be seen before
        // removal.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
    }

    /**
     * 创建背景
     * @return
     */
    private View createView() {
    	FrameLayout.LayoutParams params;
        FrameLayout parent = new FrameLayout(getActivity());
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mBg = new View(getActivity());
        mBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Fully transparent but full-size and clickable, so it catches taps outside the panel.
        mBg.setBackgroundColor(Color.argb(0, 0, 0, 0));
        mBg.setId(BG_VIEW_ID);
        mBg.setOnClickListener(this);


        Log.i(TAG, "---------------------createView--------------");
        mPanel = new LinearLayout(getActivity());


        // Type 1 makes the panel fill the screen. Any other value, including the default 0, gives
        // full width with content height.
        switch (layoutParamsType){
            case 1:
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            default:
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }

        if(params != null){
            params.gravity = Gravity.CENTER;
            mPanel.setLayoutParams(params);
        }
        mPanel.setOrientation(LinearLayout.VERTICAL);

        // The background is added first so the panel sits on top of it and receives its own taps.
        parent.addView(mBg);
        parent.addView(mPanel);
        return parent;
    }
    
    public void setCancelableOnTouchOutside(boolean isCancelableOnTouchOutside){
    	this.isCancelableOnTouchOutside = isCancelableOnTouchOutside;
    }

    @Override
    public void onClick(View v) {
        Log.i(TAG, "v.getId= " + v.getId() + "; BG_VIEW_ID = " + BG_VIEW_ID + "; isCancelableOnTouchOutside = " + isCancelableOnTouchOutside);
        // Only background taps count, and only while cancel-on-outside is on. The listener is told
        // with true before the fragment is dismissed.
        if (v.getId() == BG_VIEW_ID && isCancelableOnTouchOutside) {
            if(dismissLisitener != null){
                dismissLisitener.onItem(true);
            }
            dismiss();
        }
    }

    /**
     * 添加一个 dismiss 监听器
     * @param lisitener
     */
    public void setOnDismissListener(OnDismissListener lisitener) {
        dismissLisitener = lisitener;
    }

    /**
     * 构建 dismiss 监听器接口
     */
    public static interface OnDismissListener {
        /**
         * In the code here this is called only from a background tap, always with true.
         */
        public void onItem(boolean onTouch);
    }
    
    /**
     * Called once per onCreateView; the returned view is added to the vertical panel.
     */
    public abstract View createContentView();
}

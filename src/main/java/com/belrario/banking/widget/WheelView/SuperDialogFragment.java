/*
 * Shows a subclass-supplied view as a centred modal panel over a dimmed background, drawn straight
 * onto the activity window's decor view rather than inside the fragment's own container. show adds
 * the fragment, onCreateView builds and attaches the overlay and runs the opening animations, a
 * tap outside the panel runs endAnimation, and that ends in dismiss. onDestroyView detaches the
 * overlay and re-arms show. mDismissed guards show and dismiss against repeats, while isDismiss
 * stops the background from starting the close sequence twice.
 */
package com.belrario.banking.widget.WheelView;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;

import com.belrario.banking.R;
import com.belrario.banking.common.Constants;
import com.belrario.banking.utils.LogUtil;
import com.belrario.banking.utils.ViewAnimtionUtils;
import com.belrario.utils.CommonUtil;

public abstract class SuperDialogFragment extends Fragment {

    /**
     * Set as the id of the dim background view mBg, so code holding the view tree can find that
     * view by id.
     */
    protected static final int BG_VIEW_ID = 1125;
    /**
     * Length in milliseconds of the panel's own scale and fade animation, used both when opening
     * and when closing.
     */
    private static final int ALPHA_DURATION = 500;

    private boolean mDismissed = true;

    /**
     * Set in onAttach, which runs before onCreateView, so subclasses can use context and inflater
     * inside createContentView.
     */
    protected Activity context;
    protected LayoutInflater inflater;

    protected View mBg;
    protected ViewGroup mGroup;
    protected View dialogView,mView;
    protected LinearLayout mPanel;
    protected View parentContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The overlay is added to the decor view by hand, and the return value at the end is only
        // the base Fragment's default, so the fragment's own container holds nothing.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        // Reset on every view creation so background taps can close the panel again after an
        // earlier close.
        isDismiss = false;
        // createView must run first, because it assigns mBg and dialogView, which the animations
        // below use.
        mView = createView();
        mGroup.addView(mView);
        parentContentView = getActivity().findViewById(R.id.content);
        final Animation scaleAnimation = ViewAnimtionUtils.createScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation alphaAnimation = ViewAnimtionUtils.createAlphaAnimation(0.0f, 1.0f, true);
        // The opening runs as a chain: the background fade-in starts the content scale-down, and
        // that in turn starts the panel animation.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                parentContentView.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBg.startAnimation(alphaAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f);
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
                // dialogView fades from 0 to 1 over ALPHA_DURATION while scaling from 1.0 down to
                // 0.8; createView already set its alpha to 0, so it does not flash before this
                // starts.
                ObjectAnimator.ofPropertyValuesHolder(dialogView, scaleX, scaleY, alpha).setDuration(ALPHA_DURATION).start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Closes any soft keyboard so it does not cover the panel.
        hideInput();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does nothing when the input method manager is not active or no view in the activity has
     * focus.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * mDismissed starts true, so the first call adds the fragment. Further calls do nothing until
     * dismiss runs or the fragment's view is destroyed.
     */
    public void show(FragmentManager fm, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * The back-stack entry pushed by show is popped first, and the fragment is then removed in a
     * separate transaction; the flag makes repeat calls do nothing.
     */
    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    private View createView() {
        FrameLayout parent = new FrameLayout(getActivity());
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPanel = new LinearLayout(getActivity());
        // The panel is SCREEN_ARRAY[0] pixels wide and only as tall as its content, centred in a
        // full-size frame.
        LayoutParams params = new LayoutParams(Constants.SCREEN_ARRAY[0], ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        mPanel.setLayoutParams(params);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        dialogView = createContentView();
        dialogView.setAlpha(0);
        mPanel.addView(dialogView);

        FrameLayout bgFrameLayout = new FrameLayout(getActivity());
        LayoutParams bgLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgFrameLayout.setLayoutParams(bgLayoutParams);
        bgFrameLayout.setBackgroundColor(0x00000000);
        mBg = new View(getActivity());
        // The dim view is anchored to the bottom and stops short of the top. For example, with
        // SCREEN_ARRAY[1] = 1920, dip2px(50) = 150 and a 60-pixel status bar, it is 1710 pixels
        // tall.
        LayoutParams realBgLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Constants.SCREEN_ARRAY[1]- CommonUtil.dip2px(50) - CommonUtil.getStatusBarHeight(getActivity()));
        realBgLayoutParams.gravity = Gravity.BOTTOM;
        mBg.setLayoutParams(realBgLayoutParams);
        mBg.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        mBg.setId(BG_VIEW_ID);
        mBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Once the close animation has started, every later touch returns false unhandled.
                if (isDismiss) {
                    return false;
                }

                    // Returning true for the other actions keeps the gesture coming to this view
                    // until ACTION_UP. An UP inside the panel's global visible rect, by either
                    // test, is only logged; an UP anywhere else starts the close sequence.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            mBg.setFocusable(false);
                            if(isInViewArea2(dialogView, (int)event.getRawX(), (int)event.getRawY())){
                                LogUtil.e("isInViewArea2 1  IN VIEW");
                            }
                            else if(isInViewArea(dialogView, event.getRawX(),event.getRawY())){
                                LogUtil.e("isInViewArea  2  IN VIEW");
                            }
                            else {
                                isDismiss = true;
                                endAnimation();
                            }
                            return false;


                    }


                return true;

            }
        });
        bgFrameLayout.addView(mBg);

        parent.addView(bgFrameLayout);

        parent.addView(mPanel);
        return parent;
    }


    /**
     * A strict test on all four edges. A touch exactly on the left or top edge passes
     * isInViewArea2, which Rect.contains makes inclusive there, but fails here.
     */
    private boolean isInViewArea(View view, float x, float y){
        Rect r = new Rect();

        view.getGlobalVisibleRect(r);
        LogUtil.i("r "+r.toString());
        if(x > r.left && x< Math.abs(r.right) && y > r.top && y< r.bottom)
            return true;
        return false;
    }



    int downX;
    int downY;

    /**
     * Compares raw screen coordinates with the view's global visible rect. Rect.contains includes
     * the left and top edges and excludes the right and bottom edges.
     */
    private boolean isInViewArea2(View view, int x, int y){
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        LogUtil.i("rect "+rect.toString() +";  ");
        return rect.contains(x, y);
    }


    boolean isDismiss = false;

    private static boolean pointInView(View v, float localX, float localY) {
        LogUtil.i("localX = " +localX +"; localY = "+localY +"; view.getRight() ="+ v.getRight() +"; view.getLeft() = "
                +v.getLeft() +"; view.getBottom() ="+ v.getBottom() +"; view.getTop() = "+ v.getTop());
        return localX >= 0 && localX < (v.getRight() - v.getLeft())
                && localY >= 0 && localY < (v.getBottom() - v.getTop());
    }


    /**
     * Runs the opening chain in reverse: the background fades out, the content scales back from
     * 0.9 to 1.0, and the panel fades from 1 to 0 while scaling from 0.8 back up to 1. Only when
     * the content scale finishes does dismiss remove the fragment.
     */
    public void endAnimation() {
        final Animation scaleAnimation = ViewAnimtionUtils.createScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final Animation alphaAnimation = ViewAnimtionUtils.createAlphaAnimation(1.0f, 0.0f, true);
        mBg.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                parentContentView.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f);
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
                ObjectAnimator.ofPropertyValuesHolder(dialogView, scaleX, scaleY, alpha).setDuration(ALPHA_DURATION).start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        // Removes the overlay from the decor view and sets mDismissed, so show works again even
        // when the fragment went away by the back stack and not through dismiss. Clearing the
        // content's animation undoes its 0.9 scale.
        mGroup.removeView(mView);
        mDismissed = true;
        parentContentView.clearAnimation();
        super.onDestroyView();
    }

    /**
     * Called once per view creation. The returned view is given alpha 0 and placed in the centred
     * panel, so it needs no layout params sized to the screen.
     */
    public abstract View createContentView();
}

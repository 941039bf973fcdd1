/*
 * Bottom-anchored dialog with five types drawn from three layouts: one-button text, two-button
 * text with or without a title, and a list with a cancel button. Builder keeps the chosen type per
 * instance but every other setting in static fields. create() makes the fragment, and onCreateView
 * picks the layout by type before initView fills it from those statics. The list type takes rows
 * through setListData and reports taps with their position to the options listener. A static
 * reference holds the newest instance; show() dismisses and removes it when this instance's dialog
 * is already showing, and onDestroy clears it.
 */
package com.belrario.widget.bottomSheet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.common.R;
import com.belrario.widget.bottomSheet.model.IBottomSheetViewData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单页
 *
 * @param <T>
 */
public class BottomSheetFragment<T> extends DialogFragment {
    /**
     * Stays null when IType matches none of the five types; initView then touches no view.
     */
    private View rootView;
    protected Context mContext;
    private ListAdapter mAdapter;
    /**
     * One list owned by this instance; setListData refills it in place, so the adapter always
     * reads the same object.
     */
    private List<T> mList = new ArrayList<>();
    /**
     * Holds the most recently created instance until it is destroyed.
     */
    private static BottomSheetFragment mFragment;
    /**
     * Copied from the Builder in its constructor. It stays 0, which is ITYPE_WITH_TITLE_CONTECT,
     * when the no-argument constructor is used, as when the system recreates the fragment.
     */
    private int IType;

    /**
     * Public no-argument constructor that the framework needs to recreate the fragment.
     */
    public BottomSheetFragment() {

    }

    /**
     * Lint is suppressed because fragments are expected to have only a default constructor.
     */
    @SuppressLint("ValidFragment")
    public BottomSheetFragment(Builder builder) {
        this();
        IType = builder.mCurrentIType;
    }

    /**
     * Replaces the static reference with a new instance; the previous one is not dismissed here.
     */
    public static BottomSheetFragment newInstance(Builder builder) {
        if (mFragment != null) mFragment = null;
        mFragment = new BottomSheetFragment<>(builder);
        return mFragment;
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested here, before DialogFragment sets the returned view as the dialog content,
        // which a window feature request must precede.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width, height of the content, bottom gravity and the bottom animation style.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(lp);
        // A ColorDrawable made without arguments is transparent, so only the inflated layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable());

        // 两个按钮的样式（带标题或不带标题）共用同一布局
        if (IType == Builder.ITYPE_NOR_WITH_TWO_BUTTOM || IType == Builder.ITYPE_WITH_TITLE_CONTECT) {
            // Both two-button types share one layout; only ITYPE_WITH_TITLE_CONTECT makes its
            // title visible.
            rootView = inflater.inflate(R.layout.fragment_item_bottom_sheet_nor_with_two_button, container, false);

        } else if (IType == Builder.ITYPE_LIST_WITH_BOTTM_BUTTON) {
            rootView = inflater.inflate(R.layout.fragment_bottom_sheet_list, container, false);

        } else if (IType == Builder.ITYPE_NOR || IType == Builder.ITYPE_NOR_WITH_TITLE) {
            rootView = inflater.inflate(R.layout.fragment_item_bottom_sheet_nor, container, false);
        }

        initView();
        return rootView;
    }

    /**
     * Every value is read from Builder's static fields when the view is created, so settings made
     * by a later Builder before this point win.
     */
    private void initView() {
        if (IType == Builder.ITYPE_NOR) {
            // ITYPE_NOR and ITYPE_NOR_WITH_TITLE run the same code; the title shows only when it
            // is non-empty.
            if (!TextUtils.isEmpty(Builder.mTitleWord)) {
                ((TextView) rootView.findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_title)).setText(Builder.mTitleWord);
            }

            ((TextView) rootView.findViewById(R.id.tv_content)).setText(Builder.mTipWord);
            ((TextView) rootView.findViewById(R.id.tv_content)).setGravity(Builder.mGravity);
            ((TextView) rootView.findViewById(R.id.tv_ok)).setText(Builder.mLeftWord);
            // The single button gets the left word and left listener; it does not dismiss the
            // sheet by itself.
            rootView.findViewById(R.id.tv_ok).setOnClickListener(Builder.mLeftListener);
        } else if (IType == Builder.ITYPE_NOR_WITH_TITLE) {
            if (!TextUtils.isEmpty(Builder.mTitleWord)) {
                ((TextView) rootView.findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_title)).setText(Builder.mTitleWord);
            }

            ((TextView) rootView.findViewById(R.id.tv_content)).setText(Builder.mTipWord);
            ((TextView) rootView.findViewById(R.id.tv_content)).setGravity(Builder.mGravity);
            ((TextView) rootView.findViewById(R.id.tv_ok)).setText(Builder.mLeftWord);
            rootView.findViewById(R.id.tv_ok).setOnClickListener(Builder.mLeftListener);

        } else if (IType == Builder.ITYPE_NOR_WITH_TWO_BUTTOM) {
            ((TextView) rootView.findViewById(R.id.tv_content)).setText(Builder.mTipWord);
            ((TextView) rootView.findViewById(R.id.tv_content)).setGravity(Builder.mGravity);
            // Either listener may be null; a tap on that button then does nothing and the sheet
            // stays open.
            rootView.findViewById(R.id.tv_right).setOnClickListener(Builder.mRightListener);
            rootView.findViewById(R.id.tv_left).setOnClickListener(Builder.mLeftListener);
            ((TextView) rootView.findViewById(R.id.tv_right)).setText(Builder.mRightWord);
            ((TextView) rootView.findViewById(R.id.tv_left)).setText(Builder.mLeftWord);
            ((TextView) rootView.findViewById(R.id.tv_right)).setTextColor(Builder.mRightColor);
            ((TextView) rootView.findViewById(R.id.tv_left)).setTextColor(Builder.mLeftColor);
        } else if (IType == Builder.ITYPE_WITH_TITLE_CONTECT) {
            ((TextView) rootView.findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tv_title)).setText(Builder.mTitleWord);
            ((TextView) rootView.findViewById(R.id.tv_content)).setText(Builder.mTipWord);
            ((TextView) rootView.findViewById(R.id.tv_content)).setGravity(Builder.mGravity);
            rootView.findViewById(R.id.tv_right).setOnClickListener(Builder.mRightListener);
            rootView.findViewById(R.id.tv_left).setOnClickListener(Builder.mLeftListener);
            ((TextView) rootView.findViewById(R.id.tv_right)).setText(Builder.mRightWord);
            ((TextView) rootView.findViewById(R.id.tv_left)).setText(Builder.mLeftWord);
            ((TextView) rootView.findViewById(R.id.tv_right)).setTextColor(Builder.mRightColor);
            ((TextView) rootView.findViewById(R.id.tv_left)).setTextColor(Builder.mLeftColor);
        } else if (IType == Builder.ITYPE_LIST_WITH_BOTTM_BUTTON) {
            // In the list type the bottom button always dismisses, and no listener is told.
            rootView.findViewById(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            mAdapter = new ListAdapter();
            ((ListView) rootView.findViewById(R.id.listview)).setAdapter(mAdapter);
        }
        // The flags go to this instance's dialog. getDialog() is available because
        // DialogFragment creates the dialog before onCreateView.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(Builder.mIsCanceledOnTouchOutside);
            getDialog().setCancelable(Builder.mIsCanceledonKeyBack);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // The flag is read when the key arrives, so a later Builder that changes
                    // mIsCanceledonKeyBack also changes an open sheet. Returning true consumes
                    // Back.
                    if (keyCode == KeyEvent.KEYCODE_BACK && !Builder.mIsCanceledonKeyBack) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Reads the enclosing fragment's mList directly.
     */
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public T getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so selection is passed on by position only.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            T data = getItem(position);
            ViewHolder holder;
            // A row view is inflated only when none is recycled, and its TextView is cached in a
            // ViewHolder tag for reuse.
            if (view == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                view = layoutInflater.inflate(R.layout.fragment_bottom_sheet_list_item, viewGroup, false);
                holder = new ViewHolder();
                holder.textView = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Only items implementing IBottomSheetViewData get text set.
            if (data instanceof IBottomSheetViewData) {
                holder.textView.setText(((IBottomSheetViewData) data).getBottomSheetViewText());
            }
            // A new listener is set on each bind so the captured position matches the row now
            // shown in a recycled view.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Builder.optionsSelectListener != null) {
                        // Reports the row position together with this instance.
                        Builder.optionsSelectListener.onOptionsSelect(position, BottomSheetFragment.this);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Static, so a holder keeps no reference to the fragment.
     */
    private static class ViewHolder {
        TextView textView;
    }

    /**
     * Can be called before the view exists; the adapter made later in initView reads the already
     * filled list. A null argument makes addAll throw NullPointerException.
     */
    public void setListData(List<T> mlist) {
        mList.clear();
        mList.addAll(mlist);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // For a fresh instance from create(), getDialog() is still null, so this branch is skipped
        // and only the add below runs.
        if (mFragment != null && getDialog() != null && getDialog().isShowing()) {
            mFragment.dismiss();
            manager.beginTransaction().remove(mFragment).commit();
        }
        if (getDialog() == null || !getDialog().isShowing()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state, but the add is not kept if that state is restored.
            transaction.commitAllowingStateLoss();
            transaction.show(this);

        }
    }

    @Override
    public void dismiss() {
        // Same state-loss tolerance as show, so dismissing after the state is saved does not
        // throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only when this is still the newest instance, so destroying an older one keeps the
        // reference to a newer one.
        if (mFragment == this) {
            mFragment = null;
        }
    }

    /**
     * 初始化Builder,将变量写入Builder Method
     */
    public static class Builder<T> {
        public static final int ITYPE_NOR_WITH_TWO_BUTTOM = 1;//上下分布两个按钮

        public static final int ITYPE_LIST_WITH_BOTTM_BUTTON = 2;//tv列表和一个取消键
        public static final int ITYPE_NOR = 3;//上下排布，一个按钮
        public static final int ITYPE_NOR_WITH_TITLE = 4;
        /**
         * 0 equals the default of mCurrentIType, so a Builder without setIType produces the title,
         * content and two-button type.
         */
        public static final int ITYPE_WITH_TITLE_CONTECT = 0;//上中下布局（标题加内容加取消确定）
        private Context mContext;
        /**
         * All settings are static, so every Builder and every sheet shares them. Title, tip and click
         * listeners are reset by Builder(Context); the options listener keeps the last value set.
         */
        public static boolean mIsCanceledOnTouchOutside = true;
        public static boolean mIsCanceledonKeyBack = true;
        public static int mLeftColor = Color.parseColor("#007DFF");
        public static int mRightColor = Color.parseColor("#007DFF");
        public static CharSequence mLeftWord = "取消";
        public static CharSequence mRightWord = "确定";
        public static int mGravity = Gravity.CENTER;
        public static CharSequence mTitleWord;
        public static CharSequence mTipWord;
        public static View.OnClickListener mLeftListener;
        public static View.OnClickListener mRightListener;
        /**
         * Set only by the two-argument constructor and read by the list adapter; it stays in place
         * across later Builders.
         */
        private static OnOptionsSelectListener optionsSelectListener;

        /**
         * 弹出框种类
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({ITYPE_LIST_WITH_BOTTM_BUTTON, ITYPE_NOR_WITH_TWO_BUTTOM, ITYPE_WITH_TITLE_CONTECT,ITYPE_NOR})
        public @interface IType {

        }

        /**
         * Resets the colours, words, title, tip, click listeners, gravity and both cancel flags, but
         * keeps the previous options listener.
         */
        public Builder(Context context) {
            mContext = context;
            mIsCanceledOnTouchOutside = true;
            mIsCanceledonKeyBack = true;
            mLeftColor = Color.parseColor("#007DFF");
            mRightColor = Color.parseColor("#007DFF");
            mLeftWord = "取消";
            mRightWord = "确定";
            mGravity = Gravity.CENTER;
            mTitleWord = null;
            mTipWord = null;
            mLeftListener = null;
            mRightListener = null;
        }

        /**
         * Resets only the cancel flags and the options listener; words, colours, title, tip and
         * click listeners keep whatever an earlier Builder left.
         */
        public Builder(Context context, OnOptionsSelectListener optionsSelectListener) {
            Builder.optionsSelectListener = optionsSelectListener;
            mContext = context;
            mIsCanceledOnTouchOutside = true;
            mIsCanceledonKeyBack = true;
        }


        /**
         * Apart from mContext, the only per-builder field, so two Builders can hold different
         * types but share every other setting.
         */
        private int mCurrentIType = 0;

        /**
         * 加载项目类型
         *
         * @param type
         * @return
         */
        public Builder setIType(@IType int type) {
            mCurrentIType = type;
            return this;
        }

        /**
         * 提示语
         *
         * @param tipWord
         * @return
         */
        public Builder setTipWord(CharSequence tipWord) {
            // Like every setter here it writes a static field, which reaches any sheet whose view
            // is created afterwards, not one already shown.
            mTipWord = tipWord;
            return this;
        }

        /**
         * 标题
         *
         * @param tipWord
         * @return
         */
        public Builder setTitleWord(CharSequence tipWord) {
            mTitleWord = tipWord;
            return this;
        }

        /**
         * 设置提示内容排布
         *
         * @param gravity
         * @return
         */
        public Builder setTipGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /**
         * 取消颜色
         *
         * @param leftColor
         * @return
         */
        public Builder setLeftColor(int leftColor) {
            mLeftColor = leftColor;
            return this;
        }

        /**
         * color
         *
         * @param rightColorr
         * @return
         */
        public Builder setRightColor(int rightColorr) {
            mRightColor = rightColorr;
            return this;
        }

        /**
         * 左侧按钮文字
         *
         * @param tipWord
         * @return
         */
        public Builder setLeftWord(CharSequence tipWord) {
            mLeftWord = tipWord;
            return this;
        }

        /**
         * 右侧按钮文字
         *
         * @param tipWord
         * @return
         */
        public Builder setRightWord(CharSequence tipWord) {
            mRightWord = tipWord;
            return this;
        }

        /**
         * 点击外部是否取消，默认为true
         *
         * @param isCanceledOnTouchOutside
         * @return
         */
        public Builder setCanceledOnTouchOutside(Boolean isCanceledOnTouchOutside) {
            // The Boolean is unboxed, so passing null throws NullPointerException.
            mIsCanceledOnTouchOutside = isCanceledOnTouchOutside;
            return this;
        }

        /**
         * 点击返回键是否取消，默认为true
         *
         * @param isCanceledonKeyBack
         * @return
         */
        public Builder setCanceledonKeyBack(Boolean isCanceledonKeyBack) {
            mIsCanceledonKeyBack = isCanceledonKeyBack;
            return this;
        }


        /**
         * left
         *
         * @param leftListener
         * @param rightListener
         * @return
         */
        public Builder setClickListener(View.OnClickListener leftListener, View.OnClickListener rightListener) {
            mLeftListener = leftListener;
            mRightListener = rightListener;
            return this;
        }

        /**
         * 创建BottomSheetFragment
         */
        public BottomSheetFragment create() {
            // Replaces the static newest-instance reference; the sheet appears only once show() is
            // called.
            return BottomSheetFragment.newInstance(this);
        }

    }


    public interface OnOptionsSelectListener {
        public void onOptionsSelect(int position, BottomSheetFragment fragment);
    }
}

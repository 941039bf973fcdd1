/*
 * Shows a bottom panel over a dimmed backdrop by adding its own view tree straight into the
 * activity's content view, while the fragment transaction only tracks whether the panel is open.
 * onCreateView builds the backdrop and panel in createView, asks the subclass for
 * createContentView, attaches everything and starts the enter animations. onDestroyView plays the
 * exit animations and removes the tree after a delay. show and dismiss go through the back stack
 * and are guarded by mDismissed, and a backdrop tap dismisses when allowed. setHandler or setView
 * copies the arguments into protected fields for subclasses to read.
 */
package com.belrario.widget;

import android.annotation.SuppressLint;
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

import com.belrario.utils.ViewAnimtionUtils;

import java.util.List;

public abstract class BaseDialogFragment extends Fragment implements View.OnClickListener {

	private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "CANCLEABLE_OUTSIDE";

	// ===========================================================
	// Constants
	// ===========================================================
	protected static final String TAG = BaseDialogFragment.class.getSimpleName();

	/**
	 * Id given to the backdrop so that onClick, here and in subclasses, can tell a backdrop tap
	 * from clicks on content views.
	 */
	protected static final int BG_VIEW_ID = 1124;
	/**
	 * Delay before onDestroyView removes the overlay, so the exit animations have time to play on
	 * a still-attached view.
	 */
	private static final int ALPHA_DURATION = 300;

	// ===========================================================
	// Fields
	// ===========================================================
	private ViewGroup mGroup;

	/**
	 * Vertical panel pinned to the bottom that holds the subclass content; its height follows
	 * layoutParamsType.
	 */
	private LinearLayout mPanel;

	private View mBg;

	/**
	 * Starts true so the first show() goes through. show() and dismiss() each flip it, so
	 * repeating either call is ignored until the other one has run. Destroying the view also
	 * sets it back to true.
	 */
	private boolean mDismissed = true;
	OnDismissListener dismissLisitener;
	protected Handler handler;
	protected LayoutInflater inflater = null;
	protected Context context;
	protected String title = "";
	protected TextView pwTitle = null, tv, tvClear;
	TextView tvClear1;
	protected List<String> list;
	protected int type, rsType = 1, msgWhat = 0;
	public View mView;
	protected String endData = null, startData = null, fhId;
	protected int layoutParamsType;

	@SuppressLint("NewApi")
	public void setHandler(Handler handler) {
		this.handler = handler;
		// Each argument is read in its own try block, so a failing read leaves that field at its
		// current value and the later reads still run. When getArguments() returns null, every
		// read fails the same way.
		Bundle bundle = getArguments();
		try {
			this.type = bundle.getInt("type");
		} catch (Exception e) {
		}
		try {
			this.title =  bundle.getString("title");
		} catch (Exception e) {
		}
		try {
			this.startData = bundle.getString("startData");
		} catch (Exception e) {
		}
		try {
			this.msgWhat = bundle.getInt("msgWhat");
		} catch (Exception e) {
		}
		try {
			this.endData = bundle.getString("endData");
		} catch (Exception e) {
		}
		try {
			// rsType falls back to 1 when the key is absent, while the other int keys read 0.
			this.rsType = bundle.getInt("rsType", 1);
		} catch (Exception e) {
		}
		try {
			this.fhId = bundle.getString("fhId");
		} catch (Exception e) {
		}
		try {
			this.list = bundle.getStringArrayList("list");
		} catch (Exception e) {
		}

	}

	public void setView(TextView view) {
		tv = view;
		// Unlike setHandler, these reads are unguarded, so arguments must be set before this is
		// called.
		Bundle bundle = getArguments();
		this.type = bundle.getInt("type");
		this.title = bundle.getString("title");
		this.rsType = bundle.getInt("rsType", 1);
	}

	/**
	 * Stores the extra view first, then setView keeps the main view and reads the arguments.
	 */
	public void setView2(TextView view, TextView view2) {
		tvClear = view2;
		setView(view);

	}

	public void setView2(TextView view, TextView view2, TextView view3) {
		tvClear = view2;
		tvClear1 = view3;
		setView(view);
	}

	@Override
	public void onAttach(Activity ctx) {
		super.onAttach(ctx);
		// Context and inflater are kept here so that the subclass createContentView, called later
		// from onCreateView, can inflate its layout.
		context = ctx;
		inflater = LayoutInflater.from(context);
	}

	public void setLayoutParamsType(int layoutParamsType) {
		this.layoutParamsType = layoutParamsType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The overlay goes into the activity's content frame, not the container passed in, so it
		// covers the whole content area whatever container the fragment was added to.
		mGroup = (ViewGroup) getActivity().getWindow().getDecorView()
				.findViewById(android.R.id.content);
		// Start initial Animations
		mView = createView();
		// createView must run first because it creates mPanel and mBg, which this line and the
		// animations below use.
		mPanel.addView(createContentView());
		mGroup.addView(mView);
		// The backdrop fades in from fully transparent while the panel slides in.
		mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(0.0f, 1.0f,
				false));
		mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(1,
				0, true));

		hideInput();

		// The fragment's own view comes from the superclass; the visible overlay lives only inside
		// mGroup.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private void hideInput() {
		InputMethodManager imm=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard for whichever view has focus so it does not cover the panel;
		// nothing happens when no view has focus.
		if(imm.isActive()){
			View view = getActivity().getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void show(FragmentManager manager, String tag) {

		if (!mDismissed) {
			return;
		} else {
			mDismissed = false;
		}

		// The transaction is put on the back stack, so the back key pops it, and dismiss pops it
		// as well.
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.addToBackStack(null);
		ft.commit();
	}

	public void dismiss() {

		if (mDismissed) {
			return;
		} else {
			mDismissed = true;
		}

		// The back-stack entry is popped first, then the fragment is removed in a separate
		// transaction.
		getFragmentManager().popBackStack();

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.remove(this);
		ft.commit();
	}

	@Override
	public void onDestroyView() {
		mDismissed = true;
		mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(0,
				1, false));
		mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1.0f, 0.0f,
				true));

		// The removal is posted on mView so the overlay stays attached while the exit animations
		// run; mGroup and mView must still be set when the runnable fires.
		mView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mGroup.removeView(mView);
			}
		}, ALPHA_DURATION);

		super.onDestroyView();
	}

	public abstract View createContentView();

	private View createView() {

		FrameLayout parent = new FrameLayout(getActivity());
		parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		mBg = new View(getActivity());
		mBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		// Black at alpha 136 out of 255, about 53 percent opacity.
		mBg.setBackgroundColor(Color.argb(136, 0, 0, 0));
		mBg.setId(BG_VIEW_ID);

		mBg.setOnClickListener(this);
		Log.i(TAG, "---------------------createView--------------");

		mPanel = new LinearLayout(getActivity());
		FrameLayout.LayoutParams lp = null;
		// Type 1 makes the panel fill the whole height; any other value, including the default 0,
		// makes it wrap its content.
		switch (layoutParamsType) {
		case 1:
			lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			break;

		default:
			lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			break;
		}


		if (lp != null) {
			// Bottom gravity keeps a wrap-content panel anchored to the bottom edge.
			lp.gravity = Gravity.BOTTOM;
			mPanel.setLayoutParams(lp);
		}
		mPanel.setOrientation(LinearLayout.VERTICAL);
		parent.addView(mBg);
		parent.addView(mPanel);

		return parent;
	}

	private boolean isCancelableOnTouchOutside = true;

	public void setCancelableOnTouchOutside(boolean isCancelableOnTouchOutside) {
		this.isCancelableOnTouchOutside = isCancelableOnTouchOutside;
	}

	@Override
	public void onClick(View v) {
		Log.i(TAG, "v.getId= " + v.getId() +"; BG_VIEW_ID = " + BG_VIEW_ID +"; isCancelableOnTouchOutside = " + isCancelableOnTouchOutside);
		// Only backdrop taps dismiss, and only while isCancelableOnTouchOutside is true. The
		// dismiss listener hears true before dismiss runs.
		if (v.getId() == BG_VIEW_ID && isCancelableOnTouchOutside) {
			if (dismissLisitener != null) {
				dismissLisitener.onItem(true);
			}
			dismiss();
		}
	}

	public interface OnDismissListener {
		public void onItem(boolean iscanel);
	}

	public void setOnDismissListener(OnDismissListener lisitener) {
		this.dismissLisitener = lisitener;
	}

}

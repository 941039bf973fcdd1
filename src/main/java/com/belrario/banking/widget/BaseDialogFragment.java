/*
 * Shows a bottom-anchored panel as an overlay inside the activity's content frame, not inside the
 * fragment's own view. show adds the fragment in a back-stack transaction. onCreateView then
 * builds a dimmed full-screen background and a vertical panel holding the subclass's
 * createContentView, and animates both in. dismiss, or a back-stack pop, leads to onDestroyView,
 * which animates both out and removes the overlay after a short delay. Subclasses read their
 * settings from the fragment arguments through setHandler or setView, which also store a Handler
 * or TextViews for them.
 */
package com.belrario.banking.widget;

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

import com.belrario.banking.utils.ViewAnimtionUtils;

import java.util.List;

/**
 * Implements OnClickListener only to catch taps on the dimmed background; subclasses must supply
 * the panel body through createContentView.
 */
public abstract class BaseDialogFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Id given to the dimmed background view in createView; onClick compares against it to
	 * recognise an outside tap.
	 */
	protected static final int BG_VIEW_ID = 1124;
	
	protected static final String TAG = BaseDialogFragment.class.getSimpleName();
	/**
	 * Milliseconds that onDestroyView waits before detaching the overlay, so the exit animations
	 * play while it is still attached.
	 */
	private static final int ALPHA_DURATION = 300;
	private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "CANCLEABLE_OUTSIDE";
        protected int type ;
        
        protected Handler handler ;
        protected Context context;
        protected int msgWhat;
        protected String startData;
        protected String endData;
        
        protected String fhId;
        
        /**
         * Starts true so the first show goes ahead; show clears it and dismiss or onDestroyView
         * sets it again, so a repeated show or dismiss does nothing.
         */
        private boolean mDismissed = true;
        protected LayoutInflater inflater = null;
        
        protected String  title = "";       //页面标题
        protected TextView pwTitle = null;  // 页面标题View
        /**
         * Defaults to 1, the same default used when the rsType argument is read.
         */
        protected int rsType = 1;
        
        @SuppressLint("NewApi")
        public void setHandler(Handler h){
        handler = h;
         Bundle b = this.getArguments();
         try{
         type = b.getInt("type");
           }catch(Exception e){
         }
         try{
         title = b.getString("title");
           }catch(Exception e){
         }
         try{
          startData = b.getString("startData");
          }catch(Exception e){
        }
         try{
          msgWhat = b.getInt("msgWhat");
          }catch(Exception e){
        }
        try{
          endData = b.getString("endData");
          }catch(Exception e){
        }
        try{
        	// A key missing from the Bundle gives 1 here, but 0 or null for the other reads.
        	rsType = b.getInt("rsType", 1);
        }catch(Exception e){
        	
        }
        try {
        	fhId = b.getString("fhId");
        } catch(Exception e) {
        	
        }
        try {
        	list = b.getStringArrayList("list");
        } catch(Exception e) {
        	
        }
        }
        
        /**
         * Unlike setHandler, these reads are unguarded, so arguments must be set before this call;
         * it refreshes only type, title and rsType.
         */
        public void setView(TextView tvtext) {
        	tv = tvtext;
        	Bundle b = this.getArguments();
            type = b.getInt("type");
            title = b.getString("title");
            rsType = b.getInt("rsType", 1);
        }
        
        /**
         * Stores the extra TextView in tvClear, then does the same work as setView.
         */
        public void setView2(TextView tvtext,TextView tvtext1) {
        	tvClear = tvtext1;
            setView(tvtext);
        }
        
        public void setView2(TextView tvtext,TextView tvtext1,TextView tvtext2 ) {
        	tvClear = tvtext1;
        	tvClear1 = tvtext2;
            setView(tvtext);
        }
        
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // context and inflater stay null until the fragment is attached, so subclasses can use
            // them only after this runs.
            context = activity;
            inflater = LayoutInflater.from(context);
        }
        
        protected TextView tvClear;
        TextView tvClear1;
        protected List<String> list;
        
	protected TextView tv;
	
	/**
	 * Read by createView: 1 gives a full-height panel and any other value gives a panel that wraps
	 * its content, so set it before the fragment's view is created.
	 */
	protected int layoutParamsType;
	public void setLayoutParamsType(int layoutParamsType) {
		this.layoutParamsType = layoutParamsType;
	}
	private LinearLayout mPanel ;
	private ViewGroup mGroup;
	private View mBg;
	public View mView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The overlay is attached to the activity's content frame, so it covers the whole content
		// area whatever container is passed in.
		mGroup =(ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
		
		mView = createView();
		// createView must run first because it creates mPanel; the subclass content goes into the
		// panel, not into the fragment's own view.
		mPanel.addView(createContentView());
		mGroup.addView(mView);
		// The background fades in while the panel slides in; the keyboard is then hidden so it
		// does not cover the panel.
		mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(0, 1, false));
		mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(1, 0, true));
		hideInput();
		// The visible UI is the overlay added above, so the fragment returns the base class's
		// default view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	private void hideInput() {
		InputMethodManager imm=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active and some view holds focus,
		// because the window token comes from that view.
		if(imm.isActive()){
			View view = getActivity().getCurrentFocus();
			if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	
	public abstract View createContentView();
	
	public void show(FragmentManager manager, String tag) {

		// Stops a second add of the same fragment while it is already showing.
		if (mDismissed) {
			mDismissed = false;
			FragmentTransaction ft = manager.beginTransaction();
                        
			ft.add(this, tag);
			ft.addToBackStack(null);
			ft.commit();
		}
	}

	public void dismiss() {
		if (!mDismissed) {
			mDismissed = true;
			// Pops the entry that show pushed, then also commits an explicit remove of this
			// fragment.
			getFragmentManager().popBackStack();
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.remove(this);
			ft.commit();
		}
	}
	
	@Override
	public void onDestroyView() {
		// The panel slides out and the background fades out. mView is removed only after
		// ALPHA_DURATION so both animations stay visible. Resetting mDismissed here also covers a
		// back-press pop, so show works again.
		mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(0, 1, false));
		mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1, 0, true));
		mView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mGroup.removeView(mView);
			}
		}, ALPHA_DURATION);
		mDismissed = true;
		super.onDestroyView();
	}
	
	private View createView() {
		FrameLayout parent = new FrameLayout(getActivity());
		parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mBg = new View(getActivity());
		mBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Black at alpha 136 of 255, about 53 percent opacity.
		mBg.setBackgroundColor(Color.argb(136, 0, 0, 0));
                mBg.setId(BG_VIEW_ID);
		mBg.setOnClickListener(this);
                Log.i(TAG, "---------------------createView--------------");
		mPanel = new LinearLayout(getActivity());
		FrameLayout.LayoutParams params = null;
		switch (layoutParamsType) {
		case 1:
			params  = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			break;
		default:
			params 	= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			break;
		}
		if (params != null) {
			// Bottom gravity anchors the panel to the bottom of the frame; with the full-height
			// setting the panel fills the frame anyway.
			params.gravity = Gravity.BOTTOM;
			mPanel.setLayoutParams(params);
		}
		
		mPanel.setOrientation(LinearLayout.VERTICAL);
		// The background is added first so the panel draws on top of it.
		parent.addView(mBg);
		parent.addView(mPanel);
		return parent;
	}
	
	/**
	 * 弹出项是否在外部触摸时消失
	 */
	private boolean isCancelableOnTouchOutside = true ;
	
	public void setCancelableOnTouchOutside(boolean isCancelableOnTouchOutside) {
		this.isCancelableOnTouchOutside = isCancelableOnTouchOutside;
	}
        
	@Override
        public void onClick(View v) {
            Log.i(TAG, "v.getId= " + v.getId() + "; BG_VIEW_ID = " + BG_VIEW_ID + "; isCancelableOnTouchOutside = " + isCancelableOnTouchOutside);
            // Only taps on the background dismiss, and only when outside-touch cancel is enabled;
            // the listener is told true before dismiss runs.
            if(v.getId() == BG_VIEW_ID && isCancelableOnTouchOutside){
            	if(dismissLisitener != null) {
            		dismissLisitener.onItem(true);
            	}
                dismiss();
            }
	}

        OnDismissListener dismissLisitener ;
        public void setOnDismissListener(OnDismissListener lisitener) {
                dismissLisitener = lisitener ; 
        }
        /**
         * Called with true only from onClick on an outside tap; a direct dismiss() call does not
         * notify it.
         */
        public interface OnDismissListener {
        	public void onItem(boolean status);
        }

}

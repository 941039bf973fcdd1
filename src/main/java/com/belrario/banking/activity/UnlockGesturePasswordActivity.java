/*
 * Unlock screen for the gesture password: a drawn pattern is checked against the saved one through
 * the application's lock-pattern utilities, and a match clears the application's locked flag and
 * closes the screen. Wrong patterns of two or more cells count as failures. Each failure shows the
 * remaining tries with a shake. The fifth failure logs the user out and opens the login screen.
 * The failure counter is shared by the pattern listener, the lockout runnable and its countdown
 * timer, so they cooperate through that one field.
 */
package com.belrario.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.belrario.banking.R;
import com.belrario.banking.user.activity.LoginActivity;
import com.belrario.banking.utils.ActivityUtils;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.widget.LockPatternView;
import com.belrario.widget.LockPatternView.Cell;
import com.belrario.widget.LockPatternView.DisplayMode;

import java.util.List;

public class UnlockGesturePasswordActivity extends Activity {
    /**
     * Counts wrong patterns of at least two cells. It is reset to zero only when the lockout
     * countdown finishes.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;
	private CountDownTimer mCountdownTimer = null;
	private Handler mHandler = new Handler();
	private LockPatternView mLockPatternView;
	private TextView mHeadTextView;
    private Toast mToast;

	

	/**
	 * Reuses one Toast instance, so a new message replaces the text of the current toast instead
	 * of queuing another one.
	 */
	private void showToast(CharSequence message) {
		if (null == mToast) {
			mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			mToast.setText(message);
		}
		mToast.show();
	}

	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {
		public void onPatternStart() {
			// Cancels any delayed clear left from the previous attempt so it cannot wipe the
			// pattern now being drawn.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			
			if (pattern != null) {
				if (JJSOAAplication.getInstance().getLockPatternUtils()
						.checkPattern(pattern)) {
					mLockPatternView.setDisplayMode(DisplayMode.Correct);
					JJSOAAplication.getInstance().isLocked = false;
					finish();
				} else {
					mLockPatternView.setDisplayMode(DisplayMode.Wrong);
					// Patterns shorter than two cells only get a toast and do not count as an
					// attempt.
					if (pattern.size() >= 2) {
						mFailedPatternAttemptsSinceLastTimeout++;
						
						// Tries left after this failure, e.g. the third wrong pattern gives 5 - 3
						// = 2 and the header reads "还可以再输入2次".
						int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
						if (retry >= 0) {
							// On the fifth failure the user is logged out: the stored worker id is
							// set to empty, the login screen is started, the tracked activities
							// are closed and this one finishes.
							if (retry == 0) {
								showToast("您已5次输错密码，请重新登入");
								JJSOAAplication.getInstance().isLocked = false;
								JJSOAAplication.getInstance().logout();
								UserPreferenceUtils.getInstance(
										UnlockGesturePasswordActivity.this)
										.setWorkerId("");
								startActivity(new Intent(
										UnlockGesturePasswordActivity.this,
										LoginActivity.class));
								ActivityUtils.getInstance(UnlockGesturePasswordActivity.this).close();
                                finish();
							}
							mHeadTextView
									.setText("密码错误，还可以再输入" + retry + "次");
							mHeadTextView.setTextColor(Color.RED);
							mHeadTextView.startAnimation(mShakeAnim);
						}
					} else{
						
						showToast("输入长度不够，请重试");
					}
					// Once five failures are reached, the lockout starts after 2 seconds so the
					// wrong pattern stays visible. Below five, the pattern is only cleared after
					// the same delay.
					if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
						mHandler.postDelayed(attemptLockout, 2000);
					} else {
						// Otherwise, clear the pattern after
						// a delay so the user can see the pattern.
						mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
					}
				}
			}

		}

		public void onPatternCellAdded(List<Cell> pattern) {

		}

		private void patternInProgress() {

		}
	};

	/**
	 * Disables the pattern view for a roughly 30 second countdown and updates the header once per
	 * second.
	 */
	Runnable attemptLockout = new Runnable() {
		@Override
		public void run() {
			mLockPatternView.clearPattern();
			mLockPatternView.setEnabled(false);

			mCountdownTimer = new CountDownTimer(
					30001,
					1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// One second is subtracted, so the first tick at about 30001 ms shows 29. When
					// the value drops to zero or below, the prompt is restored in gray.
					int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
					if (secondsRemaining > 0) {
						mHeadTextView
								.setText(secondsRemaining + " 秒后重试");
					} else {
						mHeadTextView.setText("请绘制手势密码");
						mHeadTextView.setTextColor(Color.GRAY);
					}
				}

				@Override
				public void onFinish() {
					mLockPatternView.setEnabled(true);
					// Re-enabling the view and resetting the counter here gives the user a fresh
					// set of five tries.
					mFailedPatternAttemptsSinceLastTimeout = 0;
				}
			}.start();
		}
	};
	private Animation mShakeAnim;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gesturepassword_unlock);

		findViewById(R.id.left_btn).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title)).setText("请解锁手势密码");

		mLockPatternView = (LockPatternView) this
				.findViewById(R.id.gesturepwd_unlock_lockview);
		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);
		
		mHeadTextView = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		
		TextView loginBtn = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
		loginBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 登出，关闭所有页面
				JJSOAAplication.getInstance().isLocked = false;
				JJSOAAplication.getInstance().logout();
				UserPreferenceUtils.getInstance(UnlockGesturePasswordActivity.this).setWorkerId("");
				startActivity(new Intent(UnlockGesturePasswordActivity.this, LoginActivity.class));
				ActivityUtils.getInstance(UnlockGesturePasswordActivity.this).close();
				finish();
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();

		// no saved pattern yet: go set one up
		if (!JJSOAAplication.getInstance().getLockPatternUtils()
				.savedPatternExists()) {
			startActivity(new Intent(this, SetPasswordActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending lockout and stops the timer so neither touches this activity's views
		// after it is destroyed.
		mHandler.removeCallbacks(attemptLockout);
		if (mCountdownTimer != null)
			mCountdownTimer.cancel();
	}
}

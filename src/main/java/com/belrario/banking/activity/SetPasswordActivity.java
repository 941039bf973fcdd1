/*
 * Runs a two-step pattern setup on a single LockPatternView, where mChosenPattern tells which step
 * the next drawing belongs to. A matching second drawing is saved through the application's
 * LockPatternUtils, the lock preference is set to 1, and the application's isLocked flag is
 * cleared before the screen closes. A first drawing that is too short, or a second drawing that
 * does not match, shows a red message and marks the view wrong, and the drawing is wiped one
 * second later. Leaving through the title's back button saves nothing.
 */
package com.belrario.banking.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belrario.banking.R;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.widget.LockPatternView;
import com.belrario.widget.LockPatternView.Cell;
import com.belrario.widget.LockPatternView.DisplayMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the gesture pattern: draw it, draw it again to confirm, then it is saved and the lock is on.
 */
public class SetPasswordActivity extends Activity {

    /** Fewer cells than this are refused. */
    private static final int MIN_CELLS = 4;

    private LockPatternView mLockPatternView;
    private TextView mHeadTextView;
    /** The first drawing, waiting for its confirmation; null while the first one is drawn. */
    private List<Cell> mChosenPattern;

    /**
     * showWrong posts this with a delay. Both listener callbacks remove it, so a pending clear
     * cannot wipe a drawing the user has just started.
     */
    private Runnable mClearPatternRunnable = new Runnable() {
        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_create);
        ((TextView) findViewById(R.id.title)).setText("设置手势密码");
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeadTextView = (TextView) findViewById(R.id.gesturepwd_create_text);
        mHeadTextView.setText("请绘制手势密码");
        mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
        mLockPatternView.setTactileFeedbackEnabled(true);
        mLockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            public void onPatternStart() {
                mLockPatternView.removeCallbacks(mClearPatternRunnable);
            }

            public void onPatternCleared() {
                mLockPatternView.removeCallbacks(mClearPatternRunnable);
            }

            public void onPatternCellAdded(List<Cell> pattern) {
            }

            // Called with a finished drawing.
            public void onPatternDetected(List<Cell> pattern) {
                if (mChosenPattern == null) {
                    // For example, a three-cell first drawing is refused here and mChosenPattern
                    // stays null, so the next drawing counts as a first one again.
                    if (pattern.size() < MIN_CELLS) {
                        showWrong("至少连接" + MIN_CELLS + "个点，请重新绘制");
                        return;
                    }
                    // A separate copy is kept, so the confirmation is compared against this
                    // snapshot and not against the list handed in.
                    mChosenPattern = new ArrayList<Cell>(pattern);
                    mHeadTextView.setTextColor(Color.GRAY);
                    mHeadTextView.setText("请再次绘制手势密码");
                    mLockPatternView.clearPattern();
                } else if (mChosenPattern.equals(pattern)) {
                    JJSOAAplication application = JJSOAAplication.getInstance();
                    application.getLockPatternUtils().saveLockPattern(pattern);
                    PreferenceUtils.getInstance(SetPasswordActivity.this).setPasswordLock(1);
                    // Clearing isLocked stops the application's start callback from asking right
                    // away for the pattern that was just set.
                    application.isLocked = false;
                    Toast.makeText(SetPasswordActivity.this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // A mismatch throws away the first drawing too, so the user starts over with
                    // two new drawings.
                    mChosenPattern = null;
                    showWrong("与上次绘制不一致，请重新绘制");
                }
            }
        });
    }

    /**
     * Only the drawing is cleared after 1000 ms. The red message stays until a later step sets the
     * text again.
     */
    private void showWrong(String message) {
        mLockPatternView.setDisplayMode(DisplayMode.Wrong);
        mHeadTextView.setTextColor(Color.RED);
        mHeadTextView.setText(message);
        mLockPatternView.postDelayed(mClearPatternRunnable, 1000);
    }
}

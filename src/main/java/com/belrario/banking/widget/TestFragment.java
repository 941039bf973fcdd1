/*
 * Minimal SuperDialogFragment whose whole content is the inflated dial_dialog1 layout.
 */
package com.belrario.banking.widget;

import android.view.View;

import com.belrario.banking.R;
import com.belrario.banking.widget.WheelView.SuperDialogFragment;

public class TestFragment extends SuperDialogFragment {
    @Override
    public View createContentView() {
        return inflater.inflate(R.layout.dial_dialog1,null);
    }
}

package com.belrario.banking.guide.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for a share (percentage) field: the value may not exceed 100. With allowDecimal
 * false no decimal point can be typed; otherwise at most decimalDigits digits may follow it.
 * A rejected edit leaves the text unchanged.
 */
public class EditInputFilter implements InputFilter {

    private static final double MAX_VALUE = 100;

    private final boolean allowDecimal;
    private final int decimalDigits;

    /**
     * @param allowDecimal  whether a decimal point may be typed
     * @param decimalDigits the most digits allowed after the point (used only with allowDecimal)
     */
    public EditInputFilter(boolean allowDecimal, int decimalDigits) {
        this.allowDecimal = allowDecimal;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.length() == 0) {
            return null;
        }
        int point = result.indexOf('.');
        if (point >= 0) {
            if (!allowDecimal || result.indexOf('.', point + 1) >= 0
                    || result.length() - point - 1 > decimalDigits) {
                return dest.subSequence(dstart, dend);
            }
        }
        if (".".equals(result)) {
            return null;
        }
        try {
            if (Double.parseDouble(result) > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}

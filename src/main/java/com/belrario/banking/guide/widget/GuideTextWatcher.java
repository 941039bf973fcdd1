/*
 * Keeps an EditText to a non-negative decimal with at most two digits after the point, a length
 * cap, and no leading zero before other digits. Each correction calls setText, which runs this
 * watcher again on the new text, so edits are repaired in a chain of passes.
 */
package com.belrario.banking.guide.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框监听
 */
public class GuideTextWatcher implements TextWatcher {
    private EditText view;//触发监听的输入框
    private int MAXLENGTH = 17;//输入框最大输入数据
    /**
     * Leaves room for a point and two decimals, so the default 17 allows 14 digits without a
     * point.
     */
    private int INTLENGTH = MAXLENGTH - 3;//没有小数点时的最大输入数据

    public GuideTextWatcher(EditText view) {
        this.view = view;
    }
    public GuideTextWatcher(EditText view,int maxLentath){
        this.view = view;
        this.MAXLENGTH = maxLentath;
        // With maxLentath 10, whole numbers stop at 7 digits and text with a point stops at 10
        // characters.
        this.INTLENGTH = this.MAXLENGTH - 3;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().startsWith(".")) {
            view.setText("");
        } else {
            if (s.toString().contains(".")) {//如果数据包含小数点，则最大长度控制最多可多输入2位小数点数字
                view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXLENGTH)});
                // Trims to two decimals only when the text has a single point, so "3.141" becomes
                // "3.14".
                if (s.toString().indexOf(".") + 3 < s.toString().length() && s.toString().indexOf(".", s.toString().indexOf(".") + 1) < 0) {
                    s = s.toString().substring(0, s.toString().indexOf(".") + 3);
                    view.setText(s.toString());
                    view.setSelection(s.toString().length());
                }
                // A second "." is removed where it was typed, so "1.2." becomes "1.2" and "1..5" becomes "1.5".
                if(view.getText().toString().indexOf(".")>=0&&view.getText().toString().indexOf(".",view.getText().toString().indexOf(".")+1)>0){
                    String text = view.getText().toString();
                    // If the newly typed character at start is the point, that point is removed;
                    // otherwise the last character is dropped.
                    int dot = text.indexOf(".", start) == start ? start : text.length() - 1;
                    s = text.substring(0, dot) + text.substring(dot + 1);
                    view.setText(s.toString());
                    view.setSelection(Math.min(dot, view.getText().length()));
                }
            } else { //如果不包含小数点，则最大长度直接控制在输入INTLENGTH个字符长度
                // Without a point, a 15-digit entry such as "123456789012345" is cut to its first
                // 14 digits under the default limits.
                if (s.toString().length() > INTLENGTH) {
                    view.setText(s.toString().substring(0, INTLENGTH));
                    view.setSelection(view.getText().toString().length());
                }
            }
            // s may already hold the trimmed text. "05" becomes "0", while "0.5" is kept.
            if (s.toString().startsWith("0") && s.toString().length() > 1 && !s.toString().startsWith("0.")) { //XXX.XX格式数据首位为0，且继续输入其他数字不合法，重置为0
                s = "0";
                view.setText(s.toString());
                view.setSelection(view.getText().toString().length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

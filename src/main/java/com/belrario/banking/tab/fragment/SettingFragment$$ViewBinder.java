/*
 * Connects SettingFragment's layout views to its fields and click handler by resource id. bind
 * assigns eleven fields and gives nine views a listener that forwards to target.onClick. The clean
 * and version_layout views get only a listener and no field. findRequiredView fails when an id is
 * absent from the inflated layout, and its description string names the field or method in that
 * error. unbind nulls the same eleven fields so the fragment no longer holds the views.
 */
package com.belrario.banking.tab.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. Each setOnClickListener must come directly after
        // the find it belongs to, because it attaches to whatever view was found last.
        View view;
        view = finder.findRequiredView(source, R.id.userHead, "field 'userHead' and method 'onClick'");
        target.userHead = finder.castView(view, R.id.userHead, "field 'userHead'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // click has been re-enabled on the main thread. A quick double tap across these views
        // therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // name and duty only display text, so they get a field but no listener.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.duty, "field 'duty'");
        target.duty = finder.castView(view, R.id.duty, "field 'duty'");
        view = finder.findRequiredView(source, R.id.calculator, "field 'calculator' and method 'onClick'");
        target.calculator = finder.castView(view, R.id.calculator, "field 'calculator'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.transaction, "field 'transaction' and method 'onClick'");
        target.transaction = finder.castView(view, R.id.transaction, "field 'transaction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // choicePw gets no listener here, because the fragment installs its own checked-change
        // listener in onActivityCreated.
        view = finder.findRequiredView(source, R.id.choice_pw, "field 'choicePw'");
        target.choicePw = finder.castView(view, R.id.choice_pw, "field 'choicePw'");
        view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
        target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.about, "field 'about' and method 'onClick'");
        target.about = finder.castView(view, R.id.about, "field 'about'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.versions, "field 'versions'");
        target.versions = finder.castView(view, R.id.versions, "field 'versions'");
        view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
        target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.invitation, "field 'invitation' and method 'onClick'");
        target.invitation = finder.castView(view, R.id.invitation, "field 'invitation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // clean and version_layout are needed only for clicks, so no field is kept for them.
        view = finder.findRequiredView(source, R.id.clean, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.version_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here. The listeners stay on the views, which are discarded with
        // the fragment's view hierarchy.
        target.userHead = null;
        target.name = null;
        target.duty = null;
        target.calculator = null;
        target.transaction = null;
        target.choicePw = null;
        target.feedback = null;
        target.about = null;
        target.versions = null;
        target.btnLogout = null;
        target.invitation = null;
    }
}

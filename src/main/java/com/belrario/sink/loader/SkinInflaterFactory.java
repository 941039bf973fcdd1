package com.belrario.sink.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrario.sink.entity.DynamicAttr;
import com.belrario.sink.entity.SkinAttr;
import com.belrario.sink.entity.SkinItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflater factory of the skin module. It leaves view creation to the inflater and keeps the views
 * registered through dynamicAddSkinEnableView, so applySkin can set their skinnable attributes
 * again. Supported attributes: "background" (color or drawable) and "textColor" (color).
 */
public class SkinInflaterFactory implements LayoutInflater.Factory {

    private static final String ATTR_BACKGROUND = "background";
    private static final String ATTR_TEXT_COLOR = "textColor";

    private final List<SkinItem> mSkinItems = new ArrayList<SkinItem>();

    /**
     * Returns null, so the inflater creates every view itself.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    /**
     * Re-applies the recorded attributes of every registered view.
     */
    public void applySkin() {
        for (SkinItem item : mSkinItems) {
            if (item.view != null) {
                item.apply();
            }
        }
    }

    /**
     * Registers a view with several attributes. Attributes with an unsupported name are skipped.
     */
    public void dynamicAddSkinEnableView(Context context, View view, List<DynamicAttr> pDAttrs) {
        List<SkinAttr> attrs = new ArrayList<SkinAttr>();
        for (DynamicAttr dynamicAttr : pDAttrs) {
            SkinAttr attr = newSkinAttr(context, dynamicAttr.attrName, dynamicAttr.refResId);
            if (attr != null) {
                attrs.add(attr);
            }
        }
        addSkinItem(view, attrs);
    }

    /**
     * Registers a view with one attribute, for example ("background", R.color.x).
     */
    public void dynamicAddSkinEnableView(Context context, View view, String attrName, int attrValueResId) {
        List<SkinAttr> attrs = new ArrayList<SkinAttr>();
        SkinAttr attr = newSkinAttr(context, attrName, attrValueResId);
        if (attr != null) {
            attrs.add(attr);
        }
        addSkinItem(view, attrs);
    }

    /**
     * Drops every registered view, so a destroyed activity's views are not kept.
     */
    public void clean() {
        for (SkinItem item : mSkinItems) {
            item.clean();
        }
        mSkinItems.clear();
    }

    /**
     * The view shows the attributes at once and is re-skinned on later applySkin calls.
     */
    private void addSkinItem(View view, List<SkinAttr> attrs) {
        if (attrs.isEmpty()) {
            return;
        }
        SkinItem item = new SkinItem();
        item.view = view;
        item.attrs = attrs;
        mSkinItems.add(item);
        item.apply();
    }

    /**
     * Returns null for an attribute name this factory cannot apply.
     */
    private static SkinAttr newSkinAttr(Context context, String attrName, int resId) {
        SkinAttr attr;
        if (ATTR_BACKGROUND.equals(attrName)) {
            attr = new BackgroundAttr();
        } else if (ATTR_TEXT_COLOR.equals(attrName)) {
            attr = new TextColorAttr();
        } else {
            return null;
        }
        Resources res = context.getResources();
        attr.attrName = attrName;
        attr.attrValueRefId = resId;
        attr.attrValueRefName = res.getResourceEntryName(resId);
        attr.attrValueTypeName = res.getResourceTypeName(resId);
        return attr;
    }

    /** Sets a color or drawable resource as the view's background. */
    private static class BackgroundAttr extends SkinAttr {
        @Override
        public void apply(View view) {
            if (RES_TYPE_NAME_COLOR.equals(attrValueTypeName)) {
                view.setBackgroundColor(view.getResources().getColor(attrValueRefId));
            } else if (RES_TYPE_NAME_DRAWABLE.equals(attrValueTypeName)) {
                view.setBackgroundResource(attrValueRefId);
            }
        }
    }

    /** Sets a color resource (a plain color or a color state list) as a TextView's text color. */
    private static class TextColorAttr extends SkinAttr {
        @Override
        public void apply(View view) {
            if (view instanceof TextView && RES_TYPE_NAME_COLOR.equals(attrValueTypeName)) {
                ((TextView) view).setTextColor(view.getResources().getColorStateList(attrValueRefId));
            }
        }
    }
}

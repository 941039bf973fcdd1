package com.belrario.testing;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.activity.MainActivity;
import com.belrario.banking.deal.activity.WebViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the tab screens (MainActivity's to-do and deal tabs) with worker 100231 (2001) signed in. */
public final class DealScreens {

    private DealScreens() {
    }

    /** MainActivity set up for the signed-in worker, against the stand-in. */
    public static ActivityController<MainActivity> start() {
        StandIn.server();
        Seed.signIn(RuntimeEnvironment.getApplication(), "100231");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The added fragment of this type. */
    public static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the adapter binds into view id at this position. */
    public static String text(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The text of view id in every row before the footer. */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            out.add(text(list, i, id));
        }
        return out;
    }

    /** The footer's text as bound now. */
    public static String footer(RecyclerView list) {
        return text(list, list.getAdapter().getItemCount() - 1, R.id.tv_load_more);
    }

    /** Lays out the window holding the view again at its size (what a frame's traversal does). */
    public static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** Drags the list to its end as a finger would: a pixel back, then down past the last row. */
    public static void scrollToEnd(RecyclerView list) {
        layout(list);
        list.scrollBy(0, -1);
        list.scrollBy(0, 100000);
    }

    /** Brings the row at this adapter position on screen and taps it. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Asserts that the activity started the deal WebViewActivity on this url. */
    public static void assertOpened(MainActivity activity, String url) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    /** Records the positions the adapter reports as changed (notifyItemChanged). */
    public static class Changes extends RecyclerView.AdapterDataObserver {
        public final List<Integer> positions = new ArrayList<>();

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            positions.add(positionStart);
        }
    }
}

package com.lornelio.qizhi.module.main.state;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.qizhi.Host;

import java.util.function.Predicate;

/** Finding and touching shown views by text or id, for the health screens' tests. */
public final class Views {

    /**
     * Static helpers only.
     */
    private Views() {
    }

    /** The first shown view under view (itself included) that matches. */
    public static View find(View view, Predicate<View> match) {
        // A view that is not VISIBLE is skipped with its whole subtree, even a child that is
        // VISIBLE itself.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the shown view with the id and clicks it. */
    public static void click(View root, int id) {
        // The view is found twice, once in the wait and once to click. It must still be shown
        // between the two.
        Host.waitUntil("view " + id, () -> find(root, v -> v.getId() == id) != null);
        find(root, v -> v.getId() == id).performClick();
    }

    /** Waits for the text, then clicks (or long-clicks) the view that takes the touch on it. */
    public static void tap(View root, String text, boolean longPress) {
        Predicate<View> shown = v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
        Host.waitUntil(text, () -> find(root, shown) != null);
        View view = find(root, shown);
        // Starts at the text view itself and climbs to the nearest ancestor that takes the touch
        // kind asked for.
        while (!(longPress ? view.isLongClickable() : view.hasOnClickListeners())) {
            view = (View) view.getParent();
        }
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
    }

    /** Drags a wheel (items 18 sp at 2.5 line spacing) by whole items: positive goes back to earlier items. */
    public static void turn(View wheel, int items) {
        // One item is 18 sp × 2.5 = 45 sp, converted here to pixels.
        float step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 45, wheel.getResources().getDisplayMetrics());
        // Down at y 100 and up at y 100 + items × step, with no move events. A positive count
        // moves the finger down.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100 + items * step, 0));
    }
}

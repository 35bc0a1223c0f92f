/*
 * A RecyclerView that will not claim gestures that are mostly vertical, so its children keep them,
 * while other gestures go through normal RecyclerView handling. When an ACTION_UP reaches it after
 * a mostly vertical move that went more than 50 px upward, it calls the registered
 * OnSwipeUpListener. Each gesture is measured from the point stored at ACTION_DOWN.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * The down point stored at ACTION_DOWN, and the flag recording whether a mostly vertical
     * release has already been seen in this gesture.
     */
    private float downX, downY;
    private boolean intercepted;
    /**
     * The system drag threshold; smaller moves are not treated as a vertical gesture.
     */
    private final int touchSlop;
    private OnSwipeUpListener swipeListener;

    public interface OnSwipeUpListener {
        void onSwipeUp();
    }

    public HorizontalRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Registers the listener called for an upward swipe, and passing null stops the callbacks.
     */
    public void setUpGlideListener(OnSwipeUpListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                // Each new gesture starts with the flag cleared.
                intercepted = false;
                Log.d("onInterceptTouchEvent", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("onInterceptTouchEvent", "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                Log.d("onInterceptTouchEvent", "ACTION_UP");
                if (intercepted) {
                    return false;
                }
                float moveY = ev.getY();
                float moveX = ev.getX();

                // Distances are absolute, so the direction matters only in the upward check below.
                float dx = Math.abs(moveX - downX);
                float dy = Math.abs(moveY - downY);

                //纵向触发
                if (dy > touchSlop && dy > dx) {
                    intercepted = true;
                    // For example, with a touch slop of 16, going down at (100, 500) and up at
                    // (120, 400) gives dx 20 and dy 100. The move counts as vertical, and 500 −
                    // 400 = 100 > 50 fires onSwipeUp, while a downward swipe gives a negative
                    // value and does not.
                    if (swipeListener != null && downY - moveY > 50) {
                        swipeListener.onSwipeUp();
                    }
                    // Returning false leaves the release with the child that was touched.
                    return false;
                } else {
                    Log.d("onInterceptTouchEvent", "ACTION_CANCEL");
                    intercepted = false;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d("onInterceptTouchEvent", "ACTION_CANCEL");
                intercepted = false;
                break;
        }
        // Every event that was not already returned is tested against the down point again. A
        // mostly vertical move beyond the slop is never intercepted, so the list does not start
        // its own drag. ACTION_DOWN has zero distance and always reaches super, which records the
        // start of the gesture.
        float moveY = ev.getY();
        float moveX = ev.getX();

        float dx = Math.abs(moveX - downX);
        float dy = Math.abs(moveY - downY);

        //纵向触发
        if (dy > touchSlop && dy > dx) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

/* Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), not served on Maven Central: one
   row: the content with the menu buttons beside it, hidden until a sideways swipe (or a programmatic open) shows
   one side's buttons. */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class SwipeMenuLayout extends LinearLayout implements Closeable {

    static final int LEFT = 1;
    static final int RIGHT = -1;

    private final SwipeMenuRecyclerView list;
    private final List<View> leftViews = new ArrayList<>();
    private final List<View> rightViews = new ArrayList<>();
    private final int slop;
    private int openSide;
    private float downX;
    private float downY;
    private boolean swiping;

    SwipeMenuLayout(SwipeMenuRecyclerView list, View content, SwipeMenu left, SwipeMenu right) {
        super(list.getContext());
        this.list = list;
        setOrientation(HORIZONTAL);
        slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        addItems(left, leftViews, LEFT);
        FrameLayout frame = new FrameLayout(getContext()); // the content sits in a FrameLayout, as in the library
        frame.addView(content, new FrameLayout.LayoutParams(-1, lp == null ? -2 : lp.height));
        addView(frame, new LayoutParams(0, -2, 1));
        addItems(right, rightViews, RIGHT);
    }

    private void addItems(SwipeMenu menu, List<View> views, int side) {
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            View v = item.makeView();
            int index = i;
            v.setOnClickListener(x -> {
                if (list.itemClickListener != null) {
                    list.itemClickListener.onItemClick(this, list.getChildAdapterPosition(this), index, side);
                }
            });
            v.setVisibility(GONE);
            addView(v, new LayoutParams(item.width, item.height));
            views.add(v);
        }
    }

    /**
     * Shows one side's buttons at once by switching their visibility; the library instead slides
     * the content aside with a scroll animation.
     */
    void open(int side) {
        if (list.opened != null && list.opened != this) list.opened.smoothCloseMenu();
        list.opened = this;
        openSide = side;
        for (View v : leftViews) v.setVisibility(side == LEFT ? VISIBLE : GONE);
        for (View v : rightViews) v.setVisibility(side == RIGHT ? VISIBLE : GONE);
    }

    /**
     * Hides every button at once, with no animation despite the name, unlike the library, which
     * scrolls the menu shut.
     */
    @Override
    public void smoothCloseMenu() {
        openSide = 0;
        for (View v : leftViews) v.setVisibility(GONE);
        for (View v : rightViews) v.setVisibility(GONE);
        if (list.opened == this) list.opened = null;
    }

    /** True once the gesture is a sideways swipe; the swipe opens the menu it uncovers or closes the open one. */
    private boolean track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            swiping = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !swiping) {
            float dx = e.getX() - downX;
            // The open-or-close choice is made once, at the first sideways move past the slop; the
            // library instead lets the menu follow the finger and settles it open or shut on
            // release.
            if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                swiping = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                int side = dx < 0 ? RIGHT : LEFT;
                if (openSide == -side) {
                    smoothCloseMenu();
                } else if (!(side == RIGHT ? rightViews : leftViews).isEmpty()) {
                    open(side);
                }
            }
        }
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean wasSwiping = swiping;
        if (track(e)) {
            if (!wasSwiping) {
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        super.onTouchEvent(e);
        return true;
    }
}

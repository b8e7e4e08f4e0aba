/* Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), not served on Maven Central: the
   adapter makes each row from the content view and, when the list has a creator, wraps it with its menus.
   Subclasses give the content and the holder; the holder gets the wrapped row. */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = onCreateContentView(parent, viewType);
        if (parent instanceof SwipeMenuRecyclerView && ((SwipeMenuRecyclerView) parent).creator != null) {
            SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) parent;
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            list.creator.onCreateMenu(left, right, viewType);
            if (!left.items.isEmpty() || !right.items.isEmpty()) {
                row = new SwipeMenuLayout(list, row, left, right);
            }
        }
        return onCompatCreateViewHolder(row, viewType);
    }

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).smoothCloseMenu();
        }
    }
}

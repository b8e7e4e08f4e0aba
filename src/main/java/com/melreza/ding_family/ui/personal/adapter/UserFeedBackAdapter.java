/*
 * Shows a single feedback image slot. While imagePaths is empty, the slot is an add button that
 * reports its position to the listener. Once a path is added through addImage, the slot shows that
 * image, loaded by Glide, with a delete button. Deleting removes the path and redraws, which
 * returns the slot to the add state. getImagePaths returns the same list object that the adapter
 * displays.
 */
package com.melreza.ding_family.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melreza.ding_family.R;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class UserFeedBackAdapter extends RecyclerView.Adapter {
    List<String> imagePaths = new ArrayList<>();
    private OnItemClickListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((UserFeedBackHodler) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public UserFeedBackHodler createHolder(ViewGroup parent, int viewType) {
        return new UserFeedBackHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .adaptere_user_feed_back, parent, false));
    }

    /**
     * isAddImageBtn is computed from the whole list, not the index. With no paths, the slot shows
     * the addimage drawable and only the add click is active. With, say, one path at index 0, the
     * delete button shows, the image click is cleared, and Glide loads imagePaths.get(0), falling
     * back to ic_launcher on error.
     */
    public void bindHolder(UserFeedBackHodler hodler, int index) {
        boolean isAddImageBtn = (imagePaths == null || imagePaths.size() == 0);
        hodler.deleteView.setVisibility(isAddImageBtn?View.GONE:View.VISIBLE);
        hodler.deleteView.setOnClickListener(v -> {imagePaths.remove(index);notifyDataSetChanged();});
        hodler.ivAddImg.setOnClickListener(isAddImageBtn?v -> {
            if (listener != null) {listener.onItemClick(index);}
        }:null);
        if (isAddImageBtn) {
            hodler.ivAddImg.setImageDrawable(hodler.itemView.getContext().getResources()
                    .getDrawable(R.drawable.addimage));
        }else {Glide.with(hodler.ivAddImg.getContext())
                        .load(imagePaths.get(index))
                        .error(R.drawable.ic_launcher)
                        .into(hodler.ivAddImg);
        }
    }


    @Override
    public int getItemCount() {
        // One row is reported regardless of how many paths imagePaths holds.
        return 1;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * 添加一个条目
     *
     * @param path
     */
    public void addImage(String path) {
        imagePaths.add(path);
        notifyDataSetChanged();
    }


    class UserFeedBackHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_publish_img)
        ImageView ivAddImg;
        @Bind(R.id.view_delete)
        ImageButton deleteView;


        public UserFeedBackHodler(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

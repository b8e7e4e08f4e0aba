/*
 * Looks up the image view and delete button of a feedback image row by resource id and stores them
 * in UserFeedBackHodler's ivAddImg and deleteView, clearing both on unbind. findRequiredView fails
 * when an id is missing; castView converts each view to the declared field type.
 */
package com.melreza.ding_family.ui.personal.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class UserFeedBackAdapter$UserFeedBackHodler$$ViewBinder<T extends com.melreza.ding_family.ui.personal.adapter.UserFeedBackAdapter.UserFeedBackHodler> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivAddImg = finder.castView(finder.findRequiredView(source, R.id.iv_publish_img, "field 'ivAddImg'"), R.id.iv_publish_img, "field 'ivAddImg'");
        target.deleteView = finder.castView(finder.findRequiredView(source, R.id.view_delete, "field 'deleteView'"), R.id.view_delete, "field 'deleteView'");
    }

    @Override
    public void unbind(T target) {
        target.ivAddImg = null;
        target.deleteView = null;
    }
}

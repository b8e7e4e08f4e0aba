/*
 * Supplies a ViewPager with one full-size ImageView for each drawable resource ID in the
 * constructor's array, so the page count equals the array length. Each page's view is built on
 * demand, added to the container and returned as the page key. isViewFromObject matches that key
 * by identity, and destroyItem removes the same view.
 */
package com.melreza.ding_family.ui.login.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BootPageAdapter extends PagerAdapter {


    private int[] imageResIds;
    private Context context;

    public BootPageAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the drawable to fill the page, so images whose aspect ratio differs
        // from the screen's appear distorted rather than cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置铺满屏幕
        imageView.setImageResource(imageResIds[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}

package com.melreza.ding_family.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.ding_family.R;

import java.util.ArrayList;

/**
 * Four rows (province, city, county, company); tapping one selects it, and only one row is
 * selected at a time.
 */
public class ReportFormActivity extends AppCompatActivity {
    @Bind(R.id.rl_province)
    RelativeLayout rlProvince;
    @Bind(R.id.rl_city)
    RelativeLayout rlCity;
    @Bind(R.id.rl_county)
    RelativeLayout rlCounty;
    @Bind(R.id.rl_company)
    RelativeLayout rlCompany;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_county)
    TextView tvCounty;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_province1)
    TextView tvProvince1;
    @Bind(R.id.tv_city1)
    TextView tvCity1;
    @Bind(R.id.tv_county1)
    TextView tvCounty1;
    @Bind(R.id.tv_company1)
    TextView tvCompany1;
    private static final String TAG = "ReportFormActivity";

    /**
     * Either empty (nothing selected) or exactly two entries: index 0 is the sliding background and
     * index 1 is its companion label.
     */
    private ArrayList<TextView> selectedViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_form);
        ButterKnife.bind(this);
        selectedViews = new ArrayList<>();
    }

    /**
     * Time of the last accepted click in ms; it starts at 0, so the first click always passes the
     * 300 ms gate.
     */
    long lastClickTime;

    @OnClick({R.id.rl_province, R.id.rl_city, R.id.rl_county, R.id.rl_company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_province:
                switchSelection(tvProvince, tvProvince1);
                break;
            case R.id.rl_city:
                switchSelection(tvCity, tvCity1);
                break;
            case R.id.rl_county:
                switchSelection(tvCounty, tvCounty1);
                break;
            case R.id.rl_company:
                switchSelection(tvCompany, tvCompany1);
                break;
        }
    }

    private synchronized void switchSelection(TextView selectedBackground, TextView selectedLabel) {

        // ignore clicks that follow the previous one within 300 ms
        if (System.currentTimeMillis() - lastClickTime < 300) {
            Log.e(TAG, "time ->" + (lastClickTime - System.currentTimeMillis()));
            return;
        }
        // Set before the same-row check, so tapping the already-selected row still restarts the
        // 300 ms window.
        lastClickTime = System.currentTimeMillis();
        // A reference comparison: tapping the selected row again leaves the selection as it is.
        if (selectedViews.size() > 0 && selectedViews.get(0) == selectedBackground)
            return;
        if (selectedViews.size() > 0) {
            // Stops any slide still running on the old background and greys its label before the old
            // background slides back.
            selectedViews.get(0).animate().cancel();
            selectedViews.get(1).setTextColor(getResources().getColor(R.color.gary_2));
            animateOut(selectedViews.get(0), selectedLabel);
            selectedViews.clear();
        }
        animateIn(selectedBackground, selectedLabel);
        selectedViews.add(selectedBackground);
        selectedViews.add(selectedLabel);
    }

    /**
     * Slides the background from its own height back to 0 over 200 ms; the update listener applies
     * the value as translationY.
     */
    private void animateOut(final TextView view, final TextView label) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "zdw", view.getHeight(), 0f)
                .setDuration(200);
        animator.start();
        animator.addUpdateListener(animation -> view.setTranslationY((float) animation.getAnimatedValue()));
    }

    /**
     * Whitens the companion label and slides the background down by its own height, e.g. a 48 px
     * view ends at translationY 48; before layout the height is 0, so it does not move.
     */
    private void animateIn(final TextView view, final TextView label) {
        label.setTextColor(getResources().getColor(R.color.white));
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "zdw", 0, view.getHeight())
                .setDuration(200);
        animator.start();
        animator.addUpdateListener(animation -> view.setTranslationY((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

}

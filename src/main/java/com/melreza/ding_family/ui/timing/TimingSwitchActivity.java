/*
 * Hosts the timed-switch screens: a list fragment sits in fl_layout, and the add fragment is
 * pushed on top of it. The right toolbar text toggles between editor and complete, and each tap
 * posts the newly shown label on RxBus so subscribers can switch mode. The add icon pushes the add
 * fragment and puts the toolbar into add mode. Back, whether from iv_left or goBack, pops the add
 * fragment and restores the toolbar, or finishes the activity when only the list is shown.
 */
package com.melreza.ding_family.ui.timing;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity;
import com.melreza.ding_family.ui.timing.fragment.AddTimingSwitchFragment;
import com.melreza.ding_family.ui.timing.fragment.TimingSwitchListFragment;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.UiUtil;

public class TimingSwitchActivity extends AbsBaseActivity
{
    @Bind(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;

    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_timing_switch;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // The toolbar starts in list mode, with its title, the add icon and the right text reading
        // editor.
        setupToolbar();
        // The list fragment goes in first. goBack tells the add screen apart only by finding
        // an AddTimingSwitchFragment.
        replaceFragment(R.id.fl_layout, TimingSwitchListFragment.newInstance());
    }

    private void setupToolbar()
    {
        setToolbarTitle(UiUtil.getString(R.string.timing_switch));
        tv_toolbar_right.setVisibility(View.VISIBLE);
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setBackgroundResource(R.drawable.iv_switch_title_add);
        tv_toolbar_right.setText(R.string.editor);

    }

    @OnClick({R.id.iv_add, R.id.iv_left, R.id.tv_toolbar_right})
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.iv_add:
                // The false and null arguments open the fragment for a new switch rather than an
                // existing one.
                addFragment(AddTimingSwitchFragment.newInstance(false, null));
                // Add mode hides the add and edit buttons, so the add screen can't be stacked
                // twice from the toolbar. goBack restores them.
                setAddMode(true);
                break;
            case R.id.iv_left:
                goBack();
                break;
            case R.id.tv_toolbar_right:
                // The current mode is read back from the button's own text. If it reads editor,
                // the complete string is posted and the label turns to a highlighted complete. The
                // next tap sees complete, posts editor and removes the highlight. Subscribers
                // therefore always receive the label now on the button.
                if(tv_toolbar_right.getText().toString().equals(getString(R.string.editor)))
                {
                    RxBus.getInstance().post(UiUtil.getString(R.string.complete));
                    tv_toolbar_right.setText(R.string.complete);
                    UiUtil.setHighlighted(tv_toolbar_right, true);
                }
                else
                {
                    RxBus.getInstance().post(UiUtil.getString(R.string.editor));
                    tv_toolbar_right.setText(R.string.editor);
                    UiUtil.setHighlighted(tv_toolbar_right, false);
                }
                break;
            default:
        }
    }

    @Override
    public void goBack()
    {
        // The presence of the add fragment decides the outcome. The toolbar is restored before the
        // pop, so the list never shows with the buttons hidden.
        if(findFragment(AddTimingSwitchFragment.class) != null) {
            setAddMode(false);
            popFragment();
        }
        else {
            finish();
        }
    }

    /**
     * This changes only visibility and title. The right text keeps whatever editor or complete
     * label it had, so an edit session survives a trip to the add screen.
     */
    public void setAddMode(boolean addMode) {
        iv_add.setVisibility(addMode ? View.GONE : View.VISIBLE);
        tv_toolbar_right.setVisibility(addMode ? View.GONE : View.VISIBLE);
        setToolbarTitle(UiUtil.getString(addMode ? R.string.add_timing_switch : R.string.timing_switch));
    }
}

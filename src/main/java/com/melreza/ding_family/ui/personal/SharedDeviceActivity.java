/*
 * Shows two tabs, each backed by a fragment held in one container: a SharingFragment and an
 * AcceptFragment, switched by a radio group. On the sharing tab the right toolbar text toggles a
 * batch mode, which makes sharingFragment editable, swaps the back arrow for a select-all toggle
 * and shows tv_share to start adding a share. When an AddSharingFragment is present, both the
 * arrow and the system back call updateToolbar(false) and pop it; otherwise the activity finishes.
 * Toolbar state is read back from the label texts and from sharingFragment.isEditable, so those
 * must stay in step with setBatchMode.
 */
package com.melreza.ding_family.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity;
import com.melreza.ding_family.ui.personal.fragment.AcceptFragment;
import com.melreza.ding_family.ui.personal.fragment.AddSharingFragment;
import com.melreza.ding_family.ui.personal.fragment.SharingFragment;
import com.melreza.ding_family.util.UiUtil;

public class SharedDeviceActivity extends AbsBaseActivity {

    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;
    @Bind(R.id.rg_shared_device)
    RadioGroup rg_shared_device;
    @Bind(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.tv_toolbar_left)
    TextView tv_toolbar_left;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;

    /**
     * Both are created in initData; after a state restore they are replaced by the instances found
     * in the fragment manager, so the other methods act on the fragments that are actually
     * attached.
     */
    private SharingFragment sharingFragment;
    private AcceptFragment acceptFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shared_device;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sharingFragment = SharingFragment.newInstance();
        acceptFragment = AcceptFragment.newInstance();
        // Adding only on a fresh start avoids stacking a second pair of fragments over the ones
        // restored with the saved state; those restored ones are used instead.
        if (savedInstanceState == null) {
            addFragments(R.id.fl_layout, 0, sharingFragment, acceptFragment);
        } else {
            sharingFragment = findFragment(SharingFragment.class);
            acceptFragment = findFragment(AcceptFragment.class);
        }
        // Sets the right text to batch_operation, the label that onClick's right-text branch reads
        // as "not in batch mode".
        resetToolbarRight();
    }

    /**
     * 设置toolbar批量操作
     */
    private void resetToolbarRight() {
        tv_toolbar_right.setText(R.string.batch_operation);
    }


    /**
     * Example: while the right text reads batch_operation, a tap passes true, so the right text
     * becomes a bold complete, the arrow hides, and the left toggle and tv_share appear. A second
     * tap passes false and undoes each of these steps.
     */
    private void setBatchMode(boolean isBatch) {
        sharingFragment.setEditable(isBatch);
        tv_toolbar_right.setText(isBatch ? R.string.complete : R.string.batch_operation);
        tv_toolbar_right.getPaint().setFakeBoldText(isBatch);
        iv_left.setVisibility(isBatch ? View.GONE : View.VISIBLE);
        tv_toolbar_left.setVisibility(isBatch ? View.VISIBLE : View.GONE);
        tv_share.setVisibility(isBatch ? View.VISIBLE : View.GONE);
        if (isBatch) {
            // Each entry into batch mode resets the toggle to its select label, even if it was
            // left showing the deselect label last time.
            tv_toolbar_left.setText(R.string.select);
        }
    }


    @OnClick({R.id.iv_left, R.id.rb_sharing, R.id.rb_accept, R.id.tv_toolbar_left, R.id.tv_toolbar_right,R.id.tv_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                if (findFragment(AddSharingFragment.class) != null) {
                    updateToolbar(false);
                    popFragment();
                } else {
                    finish();
                }
                break;
            case R.id.rb_accept:
                // Hiding the right action on the accept tab means batch mode can only be toggled
                // from the sharing tab.
                tv_toolbar_right.setVisibility(View.GONE);
                switchFragment(acceptFragment, sharingFragment);
                break;
            case R.id.rb_sharing:
                tv_toolbar_right.setVisibility(View.VISIBLE);
                switchFragment(sharingFragment, acceptFragment);
                break;
            case R.id.tv_toolbar_right:
                // The mode is decided from the displayed text. Text matching batch_operation means
                // batch mode is off, so it is entered; any other text, such as complete, leaves
                // it.
                String rightText = tv_toolbar_right.getText().toString();
                setBatchMode(rightText.equals(UiUtil.getString(R.string.batch_operation)));
                break;
            case R.id.tv_toolbar_left:
                String left = tv_toolbar_left.getText().toString();
                // A left label equal to this literal selects every item in sharingFragment and
                // flips the label to no_all_select; any other label clears the selection and
                // restores the select label.
                if (left.equals("全选")) {
                    sharingFragment.setSelectAll(true);
                    tv_toolbar_left.setText(R.string.no_all_select);
                } else {
                    sharingFragment.setSelectAll(false);
                    tv_toolbar_left.setText(R.string.select);
                }
                break;
            case R.id.tv_share:
                // Starting the add flow is left to sharingFragment; the back handlers here only
                // test whether an AddSharingFragment is present.
                sharingFragment.startAddSharing();
                break;
        }
    }


    @Override
    public void onBackPressedSupport() {
        // Same as the iv_left branch: the toolbar is restored before the pop, so the tabs and
        // batch controls come back along with the list.
        if (findFragment(AddSharingFragment.class) != null) {
            updateToolbar(false);
            popFragment();
        } else {
            finish();
        }
    }

    /**
     * isAddSharing true is the add-sharing view: only the back arrow and center title, with tabs and
     * right action hidden. false brings the tabs back and takes the left controls from
     * sharingFragment's batch state. tv_share shows only with the tabs, in batch mode.
     */
    public void updateToolbar(boolean isAddSharing) {
        // Batch state comes from the fragment rather than from the views. Example: with editable
        // true and isAddSharing false, iv_left is GONE while tv_toolbar_left and tv_share are
        // VISIBLE, so the batch view is restored as it was.
        boolean batchMode = sharingFragment.isEditable();

        iv_left.setVisibility(isAddSharing ? View.VISIBLE : (batchMode ? View.GONE : View.VISIBLE));
        tv_toolbar_left.setVisibility(isAddSharing ? View.GONE : (batchMode ? View.VISIBLE : View.GONE));
        tv_toolbar_right.setVisibility(isAddSharing ? View.GONE : View.VISIBLE);
        tv_share.setVisibility(!isAddSharing && batchMode ? View.VISIBLE : View.GONE);
        rg_shared_device.setVisibility(isAddSharing ? View.GONE : View.VISIBLE);
        tv_toolbar_center.setVisibility(isAddSharing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The label set here is what onClick's tv_toolbar_left branch compares, so it decides whether
     * the next tap selects or clears all items.
     */
    public void setLeftText(String text) {
        tv_toolbar_left.setText(text);
    }
}

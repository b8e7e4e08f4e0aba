/*
 * Builds a full-window dialog on the base setup whose yes and no buttons both only dismiss it.
 * Unlike the base, it can be cancelled with back or an outside touch.
 */
package com.melreza.ding_family.view.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melreza.ding_family.R;

public class DeleteApplianceDialog extends BaseDialog {

    public DeleteApplianceDialog(Context context) {
        super(context);
        initDialog();
    }

    /**
     * Fills the window instead of taking the base's display-derived height, so no display lookup
     * happens.
     */
    @Override
    protected void setwl(WindowManager.LayoutParams wl) {
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void initDialog() {
        // Replaces the animation that the base set during construction.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim); //设置窗口弹出动画
        getView().findViewById(R.id.btn_dialog_delete_yes).setOnClickListener(v -> dismiss());
        getView().findViewById(R.id.btn_dialog_delete_no).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        setCancelable(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delelte_appliance;
    }
}

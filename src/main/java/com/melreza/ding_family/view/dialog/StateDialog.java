/*
 * Shows two choices and reports the one picked. itemType 0 labels them single and cycle timing,
 * any other value labels them open and close, and state preselects one. Tapping a choice calls
 * setCheckBg, which stores 1 for the first option and 0 for the second in selectorPosition. The
 * finish button hands that value to the listener and dismisses, or shows a toast while nothing is
 * chosen.
 */
package com.melreza.ding_family.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.melreza.ding_family.R;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;

public class StateDialog extends BaseDialog {

    private TextView tv_single_timing, tv_cycle_timing;
    private int timing_item_type = 0;//设置定时器对话框的信息

    private int state_item_type = 1; //设置电器状态对话框的信息

    public StateDialog(Context context, int itemType, int state) {
        super(context);
        initDialog(itemType, state);
    }

    private void initDialog(int itemType, int state) {
        getWindow().setWindowAnimations(R.style.dialogWindowAnim); //设置窗口弹出动画
        View view = getView();
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());
        tv_single_timing = (TextView) view.findViewById(R.id.tv_single_timing);
        tv_cycle_timing = (TextView) view.findViewById(R.id.tv_cycle_timing);
        // Only itemType 0 gives the timing labels.
        if (itemType == timing_item_type) {
            tv_single_timing.setText(R.string.single_timing);
            tv_cycle_timing.setText(R.string.cycle_timing);
        } else {
            tv_single_timing.setText(R.string.open);
            tv_cycle_timing.setText(R.string.close);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        tv_single_timing.setOnClickListener((v -> {
            setCheckBg(true);
        }));
        tv_cycle_timing.setOnClickListener((v -> {
            setCheckBg(false);
        }));

        // State 0 selects the second option and 1 the first, matching the values setCheckBg
        // stores. Any other state shows both options unselected and leaves selectorPosition at -1.
        switch (state) {
            case 0:
                setCheckBg(false);
                break;
            case 1:
                setCheckBg(true);
                break;
            default:
                tv_single_timing.setBackgroundResource(R.drawable.rectangle_light_blue_d9f3ff_shape);
                tv_cycle_timing.setBackgroundResource(R.drawable.rectangle_light_blue_d9f3ff_shape);
                tv_single_timing.setTextColor(UiUtil.getColor(R.color.blue_049de5));
                tv_cycle_timing.setTextColor(UiUtil.getColor(R.color.blue_049de5));
                break;
        }

        view.findViewById(R.id.tv_finish).setOnClickListener((v -> {
            // A value of -1 means nothing is chosen yet, so the dialog stays open and the toast
            // asks for a type or a state depending on itemType.
            if (selectorPosition == -1) {
                ToastUtil.showToast(
                        itemType == timing_item_type ? UiUtil.getString(R.string.please_selector_type) :
                                UiUtil.getString(R.string.please_selector_state));
            } else {
                // The listener is optional: without one, the choice is dropped and the dialog
                // still closes.
                if (onClickListener != null) {
                    onClickListener.onItemClick(selectorPosition);
                }
                dismiss();
            }
        }));
    }


    /**
     * Field initializers run before the constructor body, so this is already -1 when initDialog
     * reads it.
     */
    int selectorPosition = -1;//记录当前选择的位置

    private void setCheckBg(boolean isSingle) {
        selectorPosition = isSingle ? 1 : 0;
        // The chosen option gets the filled background and blue text, and the other gets the
        // outline background and dark text.
        tv_single_timing.setBackgroundResource(isSingle ? R.drawable.rectangle_light_fill_blue_d9f3ff_shape : R.drawable.rectangle_light_blue_d9f3ff_shape);
        tv_cycle_timing.setBackgroundResource(isSingle ? R.drawable.rectangle_light_blue_d9f3ff_shape : R.drawable.rectangle_light_fill_blue_d9f3ff_shape);
        tv_single_timing.setTextColor(!isSingle ? UiUtil.getColor(R.color.black_333333) : UiUtil.getColor(R.color.blue_049de5));
        tv_cycle_timing.setTextColor(isSingle ? UiUtil.getColor(R.color.black_333333) : UiUtil.getColor(R.color.blue_049de5));
    }

    /**
     * Fills the whole window instead of taking the base's display-derived size.
     */
    @Override
    protected void setwl(WindowManager.LayoutParams wl) {
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_state;
    }


    private OnItemClickListener onClickListener;

    /**
     * The listener must be set before the finish button is tapped for the choice to be delivered.
     */
    public void setOnClicklistener(OnItemClickListener clicklistener) {
        this.onClickListener = clicklistener;
    }
}

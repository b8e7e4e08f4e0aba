package com.melreza.ding_family.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.melreza.ding_family.model.entity.ProvinceBean;
import com.melreza.ding_family.view.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogUtil {

    /**
     * Not cancelable and not shown yet; the caller shows and dismisses it.
     */
    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Hour and minute wheels in the given custom layout, starting at the current time. The picked
     * time reaches listener when the layout's buttons call returnData().
     */
    public static TimePickerView buildTimePicker(Context context, int layoutRes,
                                                 TimePickerView.OnTimeSelectListener listener,
                                                 CustomListener customListener) {
        return new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(Calendar.getInstance())
                .setLayoutRes(layoutRes, customListener)
                .build();
    }

    /**
     * Linked wheels in the given custom layout: options2.get(i) belongs to options1.get(i), and
     * options3 (may be null for two wheels) nests one level deeper in the same way.
     */
    public static OptionsPickerView buildOptionsPicker(Context context, int layoutRes,
                                                       ArrayList<ProvinceBean> options1,
                                                       ArrayList<ArrayList<String>> options2,
                                                       ArrayList<ArrayList<ArrayList<String>>> options3,
                                                       OptionsPickerView.OnOptionsSelectListener listener,
                                                       CustomListener customListener) {
        OptionsPickerView picker = new OptionsPickerView.Builder(context, listener)
                .setLayoutRes(layoutRes, customListener)
                .build();
        picker.setPicker(options1, options2, options3);
        return picker;
    }

    /**
     * Asked on coming back from the system Wi-Fi settings; already shown.
     */
    public static AlertDialog showBoxWifiJoinedDialog(Activity activity, DialogInterface.OnClickListener ok,
                                                      DialogInterface.OnClickListener cancel) {
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("已连接电箱的Wi-Fi？确定后继续配置网络")
                .setPositiveButton("确定", ok)
                .setNegativeButton("取消", cancel)
                .show();
    }

    /**
     * Port entry: digits only. Returns the builder; the caller shows it.
     */
    public static AlertDialog.Builder buildPortDialog(Context context, EditText editText,
                                                      DialogInterface.OnClickListener ok) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("请输入端口");
        return new AlertDialog.Builder(context)
                .setTitle("设置端口")
                .setView(editText)
                .setPositiveButton("确定", ok)
                .setNegativeButton("取消", null);
    }

    /**
     * Returns the builder; the caller shows it.
     */
    public static AlertDialog.Builder buildNicknameDialog(Context context, EditText editText,
                                                          DialogInterface.OnClickListener ok) {
        editText.setSingleLine(true);
        editText.setHint("请输入昵称");
        return new AlertDialog.Builder(context)
                .setTitle("修改昵称")
                .setView(editText)
                .setPositiveButton("确定", ok)
                .setNegativeButton("取消", null);
    }

    /**
     * Already shown; ok runs on 确定.
     */
    public static AlertDialog showLogoutDialog(Activity activity, DialogInterface.OnClickListener ok) {
        return new AlertDialog.Builder(activity)
                .setTitle("退出登录")
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定", ok)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 拍照 (which 0) and 从相册选择 (which 1), over 取消. Not shown yet.
     */
    public static ActionSheetDialog buildPhotoSheet(Activity activity,
                                                    ActionSheetDialog.OnSheetItemClickListener camera,
                                                    ActionSheetDialog.OnSheetItemClickListener gallery) {
        return new ActionSheetDialog(activity)
                .addSheetItem("拍照", camera)
                .addSheetItem("从相册选择", gallery);
    }
}

/*
 * Sets up the dialog window from the constructor: initView inflates the layout from getLayoutId(),
 * binds and autosizes it, and centers the window. It then applies the animation from getstyleId(),
 * sizes the window through the overridable setwl(), and turns off cancelling. Subclass overrides
 * run inside the superclass constructor, before subclass fields are initialized, so they must not
 * rely on those fields.
 */
package com.melreza.ding_family.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class BaseDialog extends Dialog {

    private View view;
    private WindowManager.LayoutParams wl;

    public WindowManager.LayoutParams getWl() {
        return wl;
    }

    public View getView() {
        return view;
    }

    public BaseDialog(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android rejects a title feature request made after setContentView, so it has to come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setDiver();
        view = View.inflate(context, getLayoutId(), null);
        ButterKnife.bind(view);
        AutoUtils.autoSize(view);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // A getstyleId() of 0 falls back to base_dialog_style.
        dialogWindow.setWindowAnimations(getstyleId() == 0 ? R.style.base_dialog_style : getstyleId());//动画样式
        wl = dialogWindow.getAttributes();
        wl.y = 0;//对话框默认位置
        setwl(wl);
        onWindowAttributesChanged(wl);//设置窗口
        // Subclasses that want cancelling must turn it back on after this constructor returns.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    protected void setwl(WindowManager.LayoutParams wl) {
        Display d = ((WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;//宽度自适应内容
        // The division is integer and runs first: a 1920 px display gives 480 × 3 = 1440, and a
        // 1001 px display gives 250 × 3 = 750.
        wl.height = d.getHeight() / 4 * 3;//设置高度为屏高的3/4
    }


    protected abstract int getLayoutId();

    private void setDiver() {
        // Any failure here, such as the window having no divider view, is logged and setup carries
        // on.
        try {
            //禁止顶部分割线
            int dividerID = App.getInstance().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            Log.e("SelectorDialog", "setDiver->" + e.getMessage());
        }
    }

    @StyleRes
    protected int getstyleId() {
        return 0;
    }
}

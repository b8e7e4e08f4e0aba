/*
 * Login screen that checks input as it is typed and hands credentials to a LoginPresenter. Text
 * listeners on both fields recompute whether the login button is enabled. The password listener
 * also strips any non-alphanumeric characters, and a checkbox switches password masking on and
 * off. A tap on login checks for empty fields, fetches a push client id and calls presenter.login.
 * The presenter reports back through onLoginSuccess, which closes this screen and opens
 * MainActivity.
 */
package com.melreza.ding_family.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.LoginContract;
import com.melreza.ding_family.contract.presenter.LoginPresenter;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.ui.register.ForgetPasswordActivity;
import com.melreza.ding_family.ui.web.WebActivity;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.BtnUtil;
import com.melreza.ding_family.util.EdittextInputUtils;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.weight.ClearableEditText;
import com.igexin.sdk.PushManager;

import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {


    @Bind(R.id.et_username)
    ClearableEditText etUsername;
    @Bind(R.id.btn_login)
    Button btn_login;

    @Bind(R.id.et_password)
    ClearableEditText etPasswrod;

    @Bind(R.id.tv_term_service)
    TextView tv_term_service;

    @Bind(R.id.cb_display_password1)
    CheckBox mCbDisplayPassword;


    @Override
    protected void initInject() {
        // The injection done here sets the presenter field that the login click later uses.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //服务条款

        setupTermsLink();

        //密码输入类型设为密码类型
        etPasswrod.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Each change first recomputes the button state and then filters the text. For example,
        // "ab#1 " becomes "ab1". The text is written back only when filtering removed something,
        // and the cursor is moved to the end of the shorter text.
        etPasswrod.setOnTvClearableChangerListener(text -> {
            updateLoginButtonState();
            String str = etPasswrod.getText().toString();
            //删除所有非字母和数字的字符
            String filterStr = Pattern.compile("[^a-zA-Z0-9]").matcher(str).replaceAll("").trim();
            if (!str.equals(filterStr)) {
                etPasswrod.setText(filterStr);
                etPasswrod.setSelection(filterStr.length());
            }
        });

        etUsername.setOnTvClearableChangerListener(text -> {
            updateLoginButtonState();
            // The limit given here is 11, the same exact username length that
            // updateLoginButtonState requires.
            EdittextInputUtils.limitInputLength(etUsername, 11);

        });

        //密码是否显示
        mCbDisplayPassword.setOnCheckedChangeListener((buttonView, isChecked)
                                                      -> {
            // When checked, the password shows as plain text; when unchecked, the masking is
            // restored.
            if (isChecked) {
                etPasswrod.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPasswrod.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        //填入保存的用户名
        etUsername.setText(SpUtil.getUserName());
    }

    /**
     * Clickable span that draws its text in the given color with no underline and opens
     * WebActivity when tapped. Color.parseColor runs on every redraw and throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private class NoLineClickSpan extends ClickableSpan {
        String color;

        public NoLineClickSpan(String color) {
            super();
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            ActUtil.startActivity(LoginActivity.this, WebActivity.class);
        }
    }

    /**
     * Appends the link after any text the layout already put in the view. Without
     * LinkMovementMethod, taps would not reach the span, and the highlight color sets the tint
     * shown while the link is pressed.
     */
    private void setupTermsLink() {
        SpannableString spanableInfo = new SpannableString("服务条款");
        // The span covers the whole string, from index 0 up to its length.
        spanableInfo.setSpan(new NoLineClickSpan("#29b3f4"), 0, spanableInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_term_service.append(spanableInfo);
        tv_term_service.setMovementMethod(LinkMovementMethod.getInstance());
        tv_term_service.setHighlightColor(Color.parseColor("#000000"));
    }

    private void updateLoginButtonState() {
        // The username length must be exactly 11, not at least 11. For example, an 11-character
        // username with a 5-character password leaves the button disabled, and a 6-character
        // password enables it.
        if (etPasswrod.length() >= 6&&etUsername.length()==11) {
            BtnUtil.enableButton(btn_login);
        } else {
            BtnUtil.disableButton(btn_login);
        }
    }

    @Override
    @OnClick({R.id.btn_login, R.id.tv_forget_password, R.id.tv_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String account = etUsername.getText().toString();
                String password = etPasswrod.getText().toString();
                // The account is checked before the password, so at most one toast appears per
                // tap.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showToast(UiUtil.getString(R.string.user_not_empty));
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(UiUtil.getString(R.string.password_not_empty));
                    return;
                }
                String device_token = "";
                // Any exception from the push client is logged and leaves device_token as the
                // empty default.
                try {
                    device_token = PushManager.getInstance().getClientid(this);
                    LogUtil.debugText("device_token-->" + device_token);
                } catch (Exception e) {
                    LogUtil.debugText(e.toString());
                }
                // A missing token only triggers a warning; login still goes ahead with the empty
                // token.
                if (TextUtils.isEmpty(device_token)) {
                    ToastUtil.showToast(getString(R.string.divice_token_is_empty_reset_app));
                }
                presenter.login(account, password, device_token, 2);
                break;
            case R.id.tv_forget_password:
                // The forget-password and register links open the same activity and differ only in
                // the mode passed: 1 here and 2 for register.
                ActUtil.startActivityWithMode(this, ForgetPasswordActivity.class, 1);
                break;
            case R.id.tv_register:
                ActUtil.startActivityWithMode(this, ForgetPasswordActivity.class, 2);
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        // Finishing first takes this screen off the back stack before MainActivity opens.
        finish();
        ActUtil.startActivity(this, MainActivity.class);
    }
}

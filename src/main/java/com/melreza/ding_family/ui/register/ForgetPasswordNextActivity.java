/*
 * Lets the user enter a new password twice on the login layout. initData relabels that layout for
 * this purpose: it hides the forget link, retitles the buttons, sets hints, swaps the icon and
 * masks both fields. The submit button is enabled only while both fields hold at least 6
 * characters and have equal lengths, re-checked on each edit. A tap on it then checks for empty
 * fields, equal content and a full match against Contant.REGEX, showing a toast for the first
 * failure.
 */
package com.melreza.ding_family.ui.register;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melreza.ding_family.R;
import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.SubmitPasswordContract;
import com.melreza.ding_family.contract.presenter.SubmitPasswordPresenter;
import com.melreza.ding_family.util.BtnUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.weight.ClearableEditText;

import java.util.regex.Pattern;

/**
 * Reuses the login layout. etPassword takes the new password and etPasswordAgain (id
 * et_passwrod) takes the repeat.
 */
public class ForgetPasswordNextActivity extends BaseActivity<SubmitPasswordPresenter> implements SubmitPasswordContract.View {
    @Bind(R.id.et_passwrod)
    ClearableEditText etPasswordAgain;
    @Bind(R.id.et_username)
    ClearableEditText etPassword;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.iv_username)
    ImageView iv_username;
    @Bind(R.id.btn_login)
    Button btn_login;
    /**
     * Holds the "mode" string extra, or stays null when the intent carries no extras.
     */
    private String mode;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        // INVISIBLE hides the forget-password link but keeps its space, so the rest of the login
        // layout does not shift.
        tvForgetPassword.setVisibility(View.INVISIBLE);

        btn_login.setText(UiUtil.getString(R.string.enter));
        tv_register.setText(UiUtil.getString(R.string.go_back));
        etPassword.setHint(R.string.input_new_password);
        etPasswordAgain.setHint(R.string.input_new_next_password);
        // Glide loads the password icon into the view that shows the username icon in the login
        // layout.
        Glide.with(this)
                .load(R.drawable.iv_login_password)
                .into(iv_username);
        initMode();
        // Each edit in either field re-runs updateButtonState, so the button follows the current
        // lengths.
        etPassword.setOnTvClearableChangerListener(s -> updateButtonState());
        etPasswordAgain.setOnTvClearableChangerListener(s -> updateButtonState());
        // The password variation masks the characters; the username box would otherwise show them
        // in plain text.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    private void updateButtonState() {
        // Only lengths are compared here; "abc123" and "abc124" both have 6 characters and enable
        // the button, and onClick catches that the content differs.
        if (etPassword.length() < 6 || etPasswordAgain.length() < 6 || etPassword.length() != etPasswordAgain.length()) {
            BtnUtil.disableButton(btn_login);
        } else {
            BtnUtil.enableButton(btn_login);
        }

    }

    private void initMode() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mode = bundle.getString("mode");
        }
    }

    @OnClick({R.id.tv_register, R.id.btn_login,})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                finish();
                break;

            case R.id.btn_login:
                String pass1 = etPassword.getText().toString();
                String pass2 = etPasswordAgain.getText().toString();
                // Empty fields are reported before the equality check, so one empty field gives
                // the empty-password toast rather than the mismatch toast.
                if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
                    ToastUtil.showToast(UiUtil.getString(R.string.password_not_empty));
                    return;
                }
                if (!pass1.equals(pass2)) {
                    ToastUtil.showToast(UiUtil.getString(R.string.two_passwords_are_inconsistent));
                    return;
                }
                // matches() requires the whole new password to fit Contant.REGEX.
                boolean matches = Pattern.compile(Contant.REGEX).matcher(pass1).matches();
                if (!matches) {
                    ToastUtil.showToast(UiUtil.getString(R.string.incorrect_password_format));
                    return;
                }
                break;

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showMessage(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void onRegistered() {

    }
}

/*
 * Runs the second registration step, where the password is typed twice and then sent through the
 * injected SubmitPasswordPresenter. initData reshapes the shared login layout, reads mode from the
 * intent and wires both fields to updateButtonState. onClick checks the two entries and calls
 * registerWithPassword with mode. On success the presenter calls onRegistered, which opens
 * MainActivity and closes this screen.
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
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.BtnUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.weight.ClearableEditText;

import java.util.regex.Pattern;

/**
 * Second registration step: the password is entered twice and submitted. It reuses the login
 * layout, so etPassword holds the first password and etPasswordAgain the confirmation.
 */
public class RegisterNextActivity extends BaseActivity<SubmitPasswordPresenter> implements SubmitPasswordContract.View {

    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.tv_have_login_id)
    TextView tv_have_login_id;
    @Bind(R.id.iv_username)
    ImageView iv_username;
    @Bind(R.id.et_username)
    ClearableEditText etPassword;
    @Bind(R.id.et_passwrod)
    ClearableEditText etPasswordAgain;

    /**
     * Stays null when the intent has no extras or no "mode" key, and is passed to
     * registerWithPassword unchanged.
     */
    private String mode;


    @Override
    protected void initInject() {
        // presenter is filled through RegisterNextActivity_MembersInjector, which hands a
        // SubmitPasswordPresenter provider to the base injector.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.tvForgetPassword.setVisibility(View.INVISIBLE);
        this.btn_login.setText(UiUtil.getString(R.string.register));
        this.tv_register.setText(UiUtil.getString(R.string.login));
        this.etPassword.setHint(R.string.hint_intput_password);
        this.etPasswordAgain.setHint(R.string.input_new_next_password);
        this.tv_have_login_id.setVisibility(View.VISIBLE);
        // Glide loads the password icon into the view that sits beside the first entry box, now
        // the password field.
        Glide.with(this).load(R.drawable.iv_login_password).into(this.iv_username);

        // mode is read once here and then reused on every later click.
        readModeFromIntent();


        etPassword.setOnTvClearableChangerListener(len -> updateButtonState());
        etPasswordAgain.setOnTvClearableChangerListener(len -> updateButtonState());  //密码

        // The password variation masks the typed characters in both fields.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    }

    /**
     * Compares lengths only. For example, "abc123" and "abc124" are both 6 long and enable
     * btn_login, and the equals check in onClick then rejects them with the inconsistent-passwords
     * toast.
     */
    private void updateButtonState() {
        if (etPassword.length() >= 6 && etPasswordAgain.length() >= 6
                && etPassword.length() == etPasswordAgain.length()) {
            BtnUtil.enableButton(btn_login);
        } else {
            BtnUtil.disableButton(btn_login);
        }
    }

    /**
     * getExtras returns null for an intent without extras, which is why the null check guards
     * getString.
     */
    private void readModeFromIntent() {   //获取传递过来的Bundle
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {  //如果数据内容为非空
            this.mode = bundle.getString("mode");
        }
    }

    @Override
    @OnClick({R.id.tv_register, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:   //已有账号 前往登录
                // Ends this screen without starting another activity.
                finish();
                break;
            case R.id.btn_login:

                String password1 = etPassword.getText().toString();
                String password2 = etPasswordAgain.getText().toString();
                // Checks run in order: both fields non-empty, then identical, then matching
                // REGEX. The first failure shows its own toast and nothing is sent.
                if (!TextUtils.isEmpty(password1) && !TextUtils.isEmpty(password2)) {
                    if (password1.equals(password2)) {
                        // The pattern is compiled on every click, and matches() requires the whole
                        // password to fit it, not just a part.
                        if (Pattern.compile(Contant.REGEX).matcher(password1).matches()) {
                            // The third argument is a fixed prefix joined to mode, so a null mode
                            // puts the text null after the prefix. The token literal and the final
                            // 2 are passed as they stand.
                            presenter.registerWithPassword(mode, password2, "游客" + mode, "device_token", 2);
                        } else {
                            ToastUtil.showToast(UiUtil.getString(R.string.incorrect_password_format));
                        }
                    } else {
                        ToastUtil.showToast(UiUtil.getString(R.string.two_passwords_are_inconsistent));
                    }
                } else {
                    ToastUtil.showToast(UiUtil.getString(R.string.password_not_empty));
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
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onRegistered() {
        ActUtil.startActivity(this, MainActivity.class);
        // finish() after starting MainActivity takes this step off the back stack, so Back does
        // not return to it.
        finish();
    }

}

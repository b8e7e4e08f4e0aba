/*
 * Runs the first registration step, a phone number and an SMS code, on the shared login layout.
 * initData relabels and hides parts of that layout, then watches both fields so updateLoginButton
 * toggles btnLogin as the user types. Clicking bt_experience_code checks the number through
 * checkUsernameEmpty, starts the button's countdown and asks the injected
 * VerificationCodePresenter to send a code. The presenter reports back through showMessage and
 * onRegistered, which opens MainActivity.
 */
package com.melreza.ding_family.ui.register;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.VerificationCodeContract;
import com.melreza.ding_family.contract.presenter.VerificationCodePresenter;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.BtnUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.weight.ClearableEditText;
import com.melreza.ding_family.view.weight.TimeButton;

public class RegisterActivity extends BaseActivity<VerificationCodePresenter> implements VerificationCodeContract.View {


    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.bt_experience_code)
    TimeButton bt_experience_code;
    @Bind(R.id.tv_have_login_id)
    TextView tv_have_login_id;


    @Bind(R.id.et_username)
    ClearableEditText etUsername;
    @Bind(R.id.et_passwrod)
    ClearableEditText etIdentifyingCode;

    private boolean submitting;
    /**
     * Set only by checkUsernameEmpty, so it holds whatever was typed at the last check.
     */
    private String username;  //手机号

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        etIdentifyingCode.setHint(UiUtil.getString(R.string.plase_input_identifying_code));
        etIdentifyingCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // INVISIBLE, unlike GONE, keeps the hidden link's space, so the shared layout does not
        // shift.
        this.tvForgetPassword.setVisibility(View.INVISIBLE);
        this.btnLogin.setText(UiUtil.getString(R.string.next));
        this.bt_experience_code.setVisibility(View.VISIBLE);
        this.tv_have_login_id.setVisibility(View.VISIBLE);
        this.tv_register.setText(UiUtil.getString(R.string.login));
        // A text change in either field re-runs updateLoginButton, so the button follows both
        // lengths together.
        etIdentifyingCode.setOnTvClearableChangerListener(len -> updateLoginButton());
        etUsername.setOnTvClearableChangerListener(len -> updateLoginButton());

    }


    /**
     * Enables btnLogin only when the code has at least 4 characters and the number exactly 11. For
     * example, an 11-digit number with a 5-digit code enables the button, yet onClick still
     * demands exactly 4 digits and shows a toast.
     */
    private void updateLoginButton() {
        if (etIdentifyingCode.length() >= 4 && etUsername.length() == 11) {
            BtnUtil.enableButton(btnLogin);
        } else {
            BtnUtil.disableButton(btnLogin);
        }

    }


    @Override
    @OnClick({R.id.tv_register, R.id.bt_experience_code, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:   //已有账号 前往登录
                finish();
                break;
            case R.id.btn_login:
                // checkUsernameEmpty must run first, because it is what copies the typed text into
                // username before length() is read.
                if (!checkUsernameEmpty()) {
                    if (username.length() != 11) {
                        ToastUtil.showToast("手机号码必须11位");
                    } else {
                        String phoneCode = etIdentifyingCode.getText().toString();
                        if (TextUtils.isEmpty(phoneCode) || phoneCode.length() != 4) {
                            ToastUtil.showToast(UiUtil.getString(R.string.verification_code_incorrect_format));
                        }
                    }
                }
                break;
            case R.id.bt_experience_code:
                if (!checkUsernameEmpty()) {
                    if (username.length() != 11) {
                        ToastUtil.showToast("手机号码必须11位");
                    } else {
                        // The countdown starts before the request goes out, so it runs whatever
                        // the presenter's outcome.
                        bt_experience_code.startCountdown();  //开启计时器
                        presenter.sendVerificationCode(username);
                    }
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


    /**
     * Copies etUsername into username as a side effect and shows a toast when it is empty. It
     * returns true only in that case, so callers continue on false.
     */
    public boolean checkUsernameEmpty() {
        username = etUsername.getText().toString();
        boolean result = TextUtils.isEmpty(username);
        if (result) {    //用户名是否空
            ToastUtil.showToast(UiUtil.getString(R.string.username_not_empty));
        }
        return result;
    }




    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {

    }

    @Override
    public void setButtonText(String msg) {

    }

    @Override
    public void onRegistered() {
        ActUtil.startActivity(this, MainActivity.class);

    }
}

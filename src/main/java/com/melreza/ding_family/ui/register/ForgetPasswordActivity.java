/*
 * Runs a phone-number screen that either resets a password or registers an account, chosen by the
 * int extra "mode" (1, the default, means reset). The user types an 11-character phone number and
 * taps the code view. The presenter then sends a code and starts a countdown, reporting back
 * through setButtonEnabled and setButtonText. On submit, onClick checks the phone, a 4-character
 * code, two matching passwords and Contant.REGEX, in that order, before calling the presenter.
 * onRegistered then opens MainActivity. Both password fields are filtered to ASCII letters and
 * digits as the user types, and each checkbox toggles masking for one field.
 */
package com.melreza.ding_family.ui.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.VerificationCodeContract;
import com.melreza.ding_family.contract.presenter.VerificationCodePresenter;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.EdittextInputUtils;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.weight.ClearableEditText;
import com.igexin.sdk.PushManager;

import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseActivity<VerificationCodePresenter> implements VerificationCodeContract.View {
    @Bind(R.id.et_cdoe)
    ClearableEditText etIdentifyingCode;
    @Bind(R.id.et_password)
    ClearableEditText et_password;
    @Bind(R.id.et_password_again)
    ClearableEditText et_password_again;
    @Bind(R.id.et_username)
    ClearableEditText etUsername;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_verification_code)
    TextView tv_verification_code;
    @Bind(R.id.cb_display_password1)
    CheckBox mCbDisplayPassword1;
    @Bind(R.id.cb_display_password2)
    CheckBox mCbDisplayPassword2;

    /**
     * Refreshed from the username field by isPhoneNumberEmpty on every click, so onClick must call
     * that first before reading it.
     */
    private String phoneNumber;
    /**
     * Set once by initMode; 1 selects the reset calls, and any other value selects the register
     * calls.
     */
    private int mode;

    @Override
    protected void initInject() {
        // Injection supplies the presenter used by onClick, so it must have run before any click
        // is handled.
        getActivityComponent().inject(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the mode before anything else so the submit button's label matches the mode from
        // the start.
        initMode();
        // Runs each time the username field's text changes; caps the phone at 11 as LoginActivity does.
        etUsername.setOnTvClearableChangerListener(s -> {
            EdittextInputUtils.limitInputLength(etUsername, 11);
        });

        // Checked shows the password as plain text; unchecked restores the dot mask. The second
        // checkbox does the same for the repeat field.
        mCbDisplayPassword1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        mCbDisplayPassword2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        // keep only letters and digits in the password fields
        et_password_again.setOnTvClearableChangerListener(s -> {
            String editable = et_password_again.getText().toString();
            // Removes every character outside a-z, A-Z and 0-9; for example "ab c1!" becomes
            // "abc1".
            String str = Pattern.compile("[^a-zA-Z0-9]").matcher(editable).replaceAll("").trim();
            // Text that is already clean is left alone, so setText runs only when something was
            // removed.
            if (!editable.equals(str)) {
                et_password_again.setText(str);
                // setText puts the cursor back at the start, so it is moved to the end (4 in the
                // "abc1" example) to keep typing in place.
                et_password_again.setSelection(str.length());
            }
        });
        et_password.setOnTvClearableChangerListener(s -> {
            String editable = et_password.getText().toString();
            String str = Pattern.compile("[^a-zA-Z0-9]").matcher(editable).replaceAll("").trim();
            if (!editable.equals(str)) {
                et_password.setText(str);
                et_password.setSelection(str.length());
            }
        });
    }

    private void initMode() {
        // A missing extra yields 1, so the screen defaults to password reset.
        mode = getIntent().getIntExtra("mode", 1);
        btnLogin.setText(mode == 1 ? "完成" : "注册");
    }

    @OnClick({R.id.btn_login, R.id.tv_finish, R.id.tv_verification_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code:
                // isPhoneNumberEmpty stores the field text in phoneNumber and shows a toast when
                // it is empty.
                if (isPhoneNumberEmpty())
                    return;
                // Only the length is checked here; any other 11 characters pass on to the
                // presenter.
                if (phoneNumber.length()==11){
                    // The countdown starts before the send request is made, whatever that
                    // request's outcome.
                    presenter.startCountdown();
                    if (mode == 1) {
                        presenter.sendResetCode(phoneNumber);
                    } else {
                        presenter.sendVerificationCode(phoneNumber);
                    }
                }else {
                    ToastUtil.showToast("手机号码必须11位");
                }
                break;
            case R.id.btn_login:
                if (isPhoneNumberEmpty())
                    return;
                if (phoneNumber.length()==11){
                    String phoneCode = etIdentifyingCode.getText().toString();
                    // The code must be exactly 4 characters; "123" or "12345" shows the format
                    // toast and stops.
                    if (TextUtils.isEmpty(phoneCode) || phoneCode.length() != 4) {
                        ToastUtil.showToast(UiUtil.getString(R.string.verification_code_incorrect_format));
                        return;
                    }
                    String passWord = et_password.getText().toString();
                    // The equality check comes before the format check, so two different passwords
                    // report the mismatch even if neither would pass Contant.REGEX.
                    if (!et_password_again.getText().toString().equals(passWord)) {
                        ToastUtil.showToast("两次密码不一致");
                        return;
                    }
                    // matches() requires the whole password to fit Contant.REGEX, not just a part
                    // of it.
                    boolean matches = Pattern.compile(Contant.REGEX).matcher(passWord).matches();
                    if (!matches) {
                        ToastUtil.showToast("密码格式不正确");
                        return;
                    }
                    if (mode == 1) {
                        // Both branches pass the same arguments: phone, code, the push client id
                        // from PushManager, the constant 2 and the password. Only the presenter
                        // method differs by mode.
                        presenter.resetPassword(phoneNumber, phoneCode, PushManager.getInstance().getClientid(this), 2, passWord);
                    } else {
                        presenter.registerAccount(phoneNumber, phoneCode, PushManager.getInstance().getClientid(this), 2, passWord);
                    }
                }else {
                    ToastUtil.showToast("手机号码必须11位");
                }

                break;
            case R.id.tv_finish:
                // Closes the screen without any presenter call.
                finish();
                break;
        }
    }

    /**
     * Returns true after showing a toast when the field is empty. Its side effect of setting
     * phoneNumber is what the callers rely on.
     */
    public boolean isPhoneNumberEmpty() {
        phoneNumber = etUsername.getText().toString();
        boolean isEmpty = TextUtils.isEmpty(phoneNumber);
        if (isEmpty) {
            ToastUtil.showToast(UiUtil.getString(R.string.username_not_empty));
        }
        return isEmpty;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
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
    public void setButtonEnabled(boolean isEnable) {
        // Called by the presenter while the countdown runs; an enabled view is blue and a disabled
        // one gray.
        tv_verification_code.setEnabled(isEnable);
        tv_verification_code.setTextColor(isEnable ? UiUtil.getColor(R.color.blue_29b3f4) : UiUtil.getColor(R.color.gray));
    }

    @Override
    public void setButtonText(String time) {
        // Shows whatever countdown text the presenter passes in.
        tv_verification_code.setText(time);
    }

    @Override
    public void onRegistered() {
        // Opens MainActivity after success; this activity is not finished here.
        ActUtil.startActivity(this, MainActivity.class);
    }
}

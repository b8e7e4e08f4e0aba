/*
 * Shares one or more devices with another user account that the user types in. newInstance stores
 * a comma-separated id string in the arguments, and onCreate reads it back. A tap on the add
 * button sends one addSharing request per id with the typed account. The presenter reports the
 * outcome through showAddResult as a toast.
 */
package com.melreza.ding_family.ui.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseFragment;
import com.melreza.ding_family.contract.AddSharingContract;
import com.melreza.ding_family.contract.presenter.AddSharingPresenter;
import com.melreza.ding_family.util.ToastUtil;

public class AddSharingFragment extends BaseFragment<AddSharingPresenter> implements AddSharingContract.View {

    @Bind(R.id.et_user_number)
    EditText et_user_number;
    private static final String UID_KEY = "uid";
    /**
     * Holds comma-separated device ids, such as "12,34". It stays null if reading the arguments
     * threw.
     */
    private String uids;

    public static AddSharingFragment newInstance(String uids) {
        AddSharingFragment fragment = new AddSharingFragment();
        Bundle args = new Bundle();
        args.putSerializable(UID_KEY, uids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing key yields an empty string. The catch covers a fragment created without
            // arguments, where getArguments returns null.
            uids = getArguments().getString(UID_KEY, "");
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_sharing;
    }

    @Override
    @OnClick(R.id.tv_add_sharing)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_sharing: {
                String account = et_user_number.getText().toString();

                // Input that is only whitespace counts as empty, but the untrimmed text is what
                // gets sent.
                if (TextUtils.isEmpty(account.trim())) {
                    ToastUtil.showToast(getString(R.string.please_enter_shared_account));
                } else {
                    // For example, "12,34" sends two requests with the same account. An empty uids
                    // string still sends one request with an empty id, because split returns a
                    // single empty element.
                    for (String uid : uids.split(",")) {
                        presenter.addSharing(uid, account);
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void showAddResult(String message) {
        ToastUtil.showToast(message);
    }
}

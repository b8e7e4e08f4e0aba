/*
 * Collects written feedback plus optional images and passes them to an injected presenter. Tapping
 * a list item opens a single-choice gallery with cropping. The picked photo, or a captured one, is
 * sent to the crop screen, and hasPendingImage marks that the crop result should be read on the
 * next onResume, which uploads the cropped file. addPicture and showSuccess are the view
 * callbacks: the first appends an uploaded image URL to the adapter, the second toasts and closes.
 * Submitting sends the text with the adapter's image paths and is refused with a toast when the
 * text is empty.
 */
package com.melreza.ding_family.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.UserFeedBackContract;
import com.melreza.ding_family.contract.presenter.UserFeedBackPresenter;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.ui.personal.adapter.UserFeedBackAdapter;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.view.weight.MyToolbar;

import java.io.File;

public class UserFeedBackActivity extends BaseActivity<UserFeedBackPresenter> implements UserFeedBackContract.View,OnItemClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @Bind(R.id.tv_toolbar_center)
    TextView tvToolbarCenter;
    @Bind(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @Bind(R.id.toolbar)
    MyToolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the image entries and supplies getImagePaths at submit time; it is created in
     * initData, which is why addPicture checks it for null.
     */
    private UserFeedBackAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new UserFeedBackAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item clicks return to onItemClick, which ignores the position and always opens the
        // gallery.
        adapter.setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feed_back;
    }

    @Override
    protected void initInject() {
        // The presenter used by submitFeedback and uploadPicture comes from this injection.
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_toolbar_right,R.id.iv_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_toolbar_right:
                String content = etFeedback.getText().toString();
                // isEmpty is true only for zero-length text, so whitespace-only feedback passes
                // this check and is submitted.
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showToast(getString(R.string.info_not_null));
                    return ;
                }
                // The paths are whatever addPicture appended, that is, the values the presenter
                // returned after each upload.
                presenter.submitFeedback(content,adapter.getImagePaths());
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        openGallery();
    }

    private void openGallery() {
        // Single-choice picker with crop, loaded through Glide. On a pick, the flag is set before
        // the crop scanner opens so that the next onResume reads the crop result.
        RxGalleryFinal
                .with(this)
                .image().radio().crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        hasPendingImage = true;
                        RxGalleryFinalApi.cropScannerForResult(UserFeedBackActivity.this, RxGalleryFinalApi.getModelPath(), imageRadioResultEvent.getResult().getOriginalPath());
                    }
                })
                .openGallery();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19001: camera capture request
        if (requestCode == 19001 && resultCode == RESULT_OK) {
            // A captured photo goes through the same crop path as a gallery pick; any other
            // request or result code only logs.
            RxGalleryFinalApi.openZKCameraForResult(this, paths -> {
                LogUtil.debugText(String.format("拍照成功,图片存储路径:%s", paths[0]));
                hasPendingImage = true;
                RxGalleryFinalApi.cropScannerForResult(this, RxGalleryFinalApi.getModelPath(), paths[0]);
            });
        } else {
            LogUtil.debugText("失敗");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming after the crop screen is when a crop result is expected, so it is read only if
        // a pick or capture set the flag.
        if (hasPendingImage) {
            handleCropResult();
        }
    }

    /**
     * imagePath keeps the last cropped file path; hasPendingImage is set before leaving for the
     * crop screen and cleared in handleCropResult.
     */
    private String imagePath;
    private boolean hasPendingImage;

    private void handleCropResult() {
        // Cleared first, so a later resume does not process the same crop again even if the
        // callback never runs.
        hasPendingImage = false;
        RxGalleryFinalApi.cropActivityForResult(this, paths -> {
            imagePath = paths[0];
            File file = new File(imagePath);
            LogUtil.debugText(String.format("裁剪图片成功,图片裁剪后存储路径:%s",paths[0]) + ",file->" + file.exists());
            // Only a file that exists is uploaded; a path to a missing file is logged and dropped.
            if (file.exists()) {
                presenter.uploadPicture(imagePath);
            }
        });
    }

    @Override
    public void addPicture(String imageUrl) {
        // A callback that arrives before initData has created the adapter is ignored.
        if (adapter != null) {
            adapter.addImage(imageUrl);
        }
    }

    @Override
    public void showSuccess(String data) {
        ToastUtil.showToast(data);
        finish();
    }
}

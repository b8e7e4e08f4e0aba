/*
 * Shows the signed-in user's avatar and nickname and routes the personal-center actions: back,
 * shared devices, feedback, the functionality web page, logout, nickname editing and avatar
 * change. An avatar picked from the gallery or camera is sent to a crop screen. On the next
 * onResume, cropImage collects the cropped file, shows it and asks the presenter to upload it, and
 * pendingCrop carries that hand-off across the resume. The presenter answers through onLoggedOut,
 * onAvatarUploaded and onNicknameUpdated.
 */
package com.melreza.ding_family.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.PersonalContract;
import com.melreza.ding_family.contract.presenter.PersonalPresenter;
import com.melreza.ding_family.service.IDingService;
import com.melreza.ding_family.ui.login.LoginActivity;
import com.melreza.ding_family.ui.web.WebActivity;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.DialogUtil;
import com.melreza.ding_family.util.GlideCircleTransform;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.SystemBarVisibleUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.dialog.ActionSheetDialog;

import java.io.File;

public class PersonalActivity extends BaseActivity<PersonalPresenter> implements PersonalContract.View {


    @Bind(R.id.tv_personal_exit)
    TextView tvExit;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;

    /**
     * Path of the last cropped image, set in the crop callback and read again in onAvatarUploaded
     * to delete that file.
     */
    private String imagePath;
    /**
     * True between sending a picture to the crop screen and the next onResume, which clears it and
     * registers the crop-result callback.
     */
    private boolean pendingCrop;
    private AlertDialog logoutDialog;
    private ActionSheetDialog actionSheetDialog;
    private AlertDialog nicknameDialog;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }




    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemBarVisibleUtil.hideSystemBar(this);
        setToolbarTitle(UiUtil.getString(R.string.personal));
        // The stored head picture is drawn as a circle, and the default error head is shown if it
        // fails to load.
        Glide.with(this)
                .load(SpUtil.getHeadPic())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(this)})
                .error(R.drawable.iv_error_head)
                .into(iv_head);
        tv_name.setText(SpUtil.getNickname());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }


    @OnClick({R.id.tv_personal_exit, R.id.iv_head, R.id.iv_left,
            R.id.rl_shared_device, R.id.rl_feed_back, R.id.rl_functionality,
            R.id.tv_name})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.iv_head://头像：打开相册，拍照，裁剪
                // The first listener launches the camera, whose result comes back through
                // onActivityResult; the second opens the gallery.
                actionSheetDialog = DialogUtil.buildPhotoSheet(PersonalActivity.this,
                        which -> RxGalleryFinalApi.openZKCamera(PersonalActivity.this),//拍照
                        which -> openGallery());//打开相册
                actionSheetDialog.show();
                break;
            case R.id.rl_shared_device://共享设备
                ActUtil.startActivity(PersonalActivity.this, SharedDeviceActivity.class);
                break;
            case R.id.rl_feed_back://用户反馈
                ActUtil.startActivity(PersonalActivity.this, UserFeedBackActivity.class);
                break;
            case R.id.tv_personal_exit://退出登录
                showLogoutDialog();
                break;
            case R.id.rl_functionality://使用功能
                ActUtil.startActivityWithMode(PersonalActivity.this, WebActivity.class, WebActivity.MODE_FUNCTIONALITY);
                break;
            case R.id.tv_name://修改用户昵称
                EditText editName = new EditText(this);
                String nickname = SpUtil.getNickname();
                editName.setText(nickname);
                // Puts the cursor after the existing name, e.g. at position 4 for a four-character
                // name, so typing appends to it.
                if (!"".equals(nickname)) editName.setSelection(nickname.length());
                nicknameDialog = DialogUtil.buildNicknameDialog(this, editName, (dialog, which) -> {
                    String newNickname = editName.getText().toString();
                    // An empty entry only shows a toast, and a name equal to the stored one is not
                    // sent, so the presenter is called only for a real change.
                    if (TextUtils.isEmpty(newNickname)) {
                        ToastUtil.showToast(getString(R.string.nickname_not_null));
                    } else {
                        if (!SpUtil.getNickname().equals(newNickname))
                            presenter.updateNickname(newNickname);
                    }
                }).show();
                break;
        }
    }

    /**
     * 打开相册的页面
     */
    private void openGallery() {
        RxGalleryFinal
                .with(PersonalActivity.this)
                .image()
                .radio()
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // Set before the crop screen opens, so the onResume that follows its
                        // return calls cropImage.
                        pendingCrop = true;//标记
                        RxGalleryFinalApi.cropScannerForResult(PersonalActivity.this, RxGalleryFinalApi.getModelPath(), imageRadioResultEvent.getResult().getOriginalPath());
                    }
                })
                .openGallery();
    }

    /**
     * 拍照的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 19001 with RESULT_OK continues to cropping; any other result is just
        // logged.
        if (requestCode == 19001 && resultCode == RESULT_OK) {
            RxGalleryFinalApi.openZKCameraForResult(this, paths -> {
                LogUtil.debugText(String.format("拍照成功,图片存储路径:%s", paths[0]));
                pendingCrop = true;//标记
                RxGalleryFinalApi.cropScannerForResult(PersonalActivity.this, RxGalleryFinalApi.getModelPath(), paths[0]);
            });
        } else
            LogUtil.debugText("失敗");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on ordinary returns to this screen; the flag limits cropImage to the
        // resume right after a crop was requested.
        if (pendingCrop) {
            cropImage();
        }
    }

    // 裁剪图片
    private void cropImage() {
        // Cleared first so a later resume does not register the crop callback a second time.
        pendingCrop = false;
        RxGalleryFinalApi.cropActivityForResult(PersonalActivity.this, paths -> {
            imagePath = paths[0];
            File file = new File(imagePath);
            LogUtil.debugText(String.format("裁剪图片成功,图片裁剪后存储路径:%s", paths[0])
                    + ",file->" + file.exists());
            // The preview and upload happen only if the cropped file exists on disk; otherwise
            // nothing changes.
            if (file.exists()) {
                runOnUiThread(() -> Glide.with(this)
                        .load("file://" + imagePath)
                        .error(R.drawable.iv_error_head)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(this)})
                        .into(iv_head));
                presenter.uploadAvatar(imagePath);
            }
        });
    }

    private void showLogoutDialog() {
        // Confirming asks the presenter to log out; this activity then reacts in onLoggedOut.
        logoutDialog = DialogUtil.showLogoutDialog(this, (dialog, which) -> presenter.logout());
    }

    @Override
    public void onLoggedOut() {
        // Teardown runs in this order: stop the home watcher, close all open screens, stop
        // IDingService, clear the stored values, and only then open LoginActivity in a new task.
        stopHomeWatcher();//(监听home)
        finishAll();//(关闭所有已打开的界面)
        stopService(new Intent(PersonalActivity.this, IDingService.class));//关闭服务
        SpUtil.clear();//(清空sp)
        ActUtil.startActivityNewTask(this, LoginActivity.class);//(直接启动登录界面)
    }

    @Override
    public void onAvatarUploaded(String info) {
        ToastUtil.showToast(info);
        // Removes the cropped file named by imagePath once it has been uploaded; the log shows
        // whether the deletion succeeded.
        boolean isDelete = new File(imagePath).delete();
        LogUtil.debugText("删除图片" + isDelete);
        RxGalleryFinalApi.cropActivityForResult(this, paths -> {});
    }
    @Override
    public void onNicknameUpdated(String nickname, String message) {
        ToastUtil.showToast(message);
        // The label shows the nickname returned with the result, not the text left in the dialog.
        tv_name.setText(nickname);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed only if it was created, because its field stays null until that
        // action is first used.
        if (logoutDialog != null) logoutDialog.dismiss();
        if (actionSheetDialog != null) actionSheetDialog.dismiss();
        if (nicknameDialog != null) nicknameDialog.dismiss();
    }

}

/*
 * Contract for feedback: the presenter uploads one picture by path and submits text with the
 * chosen photos. The view adds a picture url or shows success.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

import java.util.List;

public interface UserFeedBackContract {
    interface Presenter extends BasePresenter<View> {
        void uploadPicture(String imagePath);

        void submitFeedback(String content, List<String> selectedPhotos);
    }

    interface View extends BaseView {
        void showSuccess(String msg);

        void addPicture(String url);
    }
}

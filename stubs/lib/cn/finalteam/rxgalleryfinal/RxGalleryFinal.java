/* Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), RxJava 1 line not served on Maven Central: opens the
   system's image picker (ACTION_GET_CONTENT) from a small fragment of the calling activity, copies the picked
   image to a file in RxGalleryFinalApi.getModelPath() and sends its path to the subscriber as an ImageRadioResultEvent. */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class RxGalleryFinal {

    private static RxBusResultSubscriber<ImageRadioResultEvent> subscriber;
    private final Context context;

    private RxGalleryFinal(Context context) {
        this.context = context;
        RxGalleryFinalApi.remember(context);
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** Only images are offered. */
    public RxGalleryFinal image() {
        return this;
    }

    /** One image is picked. */
    public RxGalleryFinal radio() {
        return this;
    }

    /** The callers crop the picked image through RxGalleryFinalApi. */
    public RxGalleryFinal crop() {
        return this;
    }

    /** The system picker draws its own thumbnails. */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    /** The subscriber gets the next picked image. */
    public RxGalleryFinal subscribe(RxBusResultSubscriber<ImageRadioResultEvent> s) {
        subscriber = s;
        return this;
    }

    public void openGallery() {
        if (!(context instanceof FragmentActivity)) return;
        PickFragment f = new PickFragment();
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(f, "rxgalleryfinal_pick").commitNowAllowingStateLoss();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            f.startActivityForResult(pick, 1);
        } catch (ActivityNotFoundException e) {
            f.getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    /** Receives the picker's answer for the activity. */
    public static class PickFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || getActivity() == null) return;
            String path = RxGalleryFinalApi.copy(getActivity(), data.getData(), "pick_");
            if (path != null && subscriber != null) {
                subscriber.onNext(new ImageRadioResultEvent(new ImageCropBean(path)));
            }
        }
    }
}

/* Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), RxJava 1 line not served on Maven Central: the
   image loader a gallery would draw with (the system picker draws its own). */
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}

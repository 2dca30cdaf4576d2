/*
 * Loads an image from a URL into an ImageView through the shared ImageLoader, which must already
 * be set up, as MyOptions.initImageLoader does.
 */
package tools;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class LoadingImgUtil {

    /**
     * Built once and shared by every call: images are cached in memory and on disk, and each fades
     * in over 300 ms.
     */
    private static final DisplayImageOptions animateOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();

    /**
     * 加载图片并以渐显动画显示
     */
    public static void loadimgAnimateOption(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, animateOption);
    }
}

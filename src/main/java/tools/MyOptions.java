/*
 * Sets up the shared ImageLoader with its default configuration; this must run before
 * LoadingImgUtil displays any image.
 */
package tools;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyOptions {
    /**
     * 初始化图像加载
     */
    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }
}

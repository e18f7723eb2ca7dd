package cn.soldaria.youqu.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class DisplayUtil {

    /**
     * Loads the image at url into the view.
     */
    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

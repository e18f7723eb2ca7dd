package cn.soldaria.youqu.util;

import android.content.Context;
import android.widget.ImageView;

import cn.soldaria.youqu.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

public class DisplayUtil {

    static {
        // The adapters keep their own tag on the cover views, so Glide keeps its request under an id.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    /**
     * Loads the image at url into the view.
     */
    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

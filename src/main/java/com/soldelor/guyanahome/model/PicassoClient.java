package com.soldelor.guyanahome.model;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoClient {

    /**
     * Loads the image at url into img; a null url leaves the view empty.
     */
    public static void downloadImage(Context c, String url, ImageView img) {
        Picasso.with(c).load(url).into(img);
    }
}

package com.belranix.studyhometeacher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Picture loading with Glide. Picture ids of the server are loaded from Config.imageUrl; full
 * addresses, local paths and resources as they are. placeholder also serves as the error picture.
 */
public class GlideUtils {
    private final Context context;

    public GlideUtils(Context context) {
        this.context = context;
    }

    /**
     * A server picture id; an empty id leaves the view as it is.
     */
    public void loadFileImage(String id, ImageView imageView) {
        if (!StringUtil.isEmpty(id)) {
            Glide.with(context).load(Config.imageUrl + id).into(imageView);
        }
    }

    /**
     * An address or local path (String), a File or a drawable id.
     */
    public void loadImage(Object model, ImageView imageView, int placeholder) {
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * A picture id or a full address, cropped to fill the view with corners of radius px.
     */
    public void loadRoundImage(String path, ImageView imageView, int placeholder, int radius) {
        String url = path != null && !path.startsWith("http") ? Config.imageUrl + path : path;
        loadRoundImageByUrl(url, imageView, placeholder, radius);
    }

    /**
     * A full address, cropped to fill the view with corners of radius px.
     */
    public void loadRoundImageByUrl(String url, ImageView imageView, int placeholder, int radius) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new RoundTransformation(context, radius))
                .into(imageView);
    }

    private static class RoundTransformation extends BitmapTransformation {
        private final float radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "RoundTransformation" + radius;
        }
    }
}

package com.belranix.studyhometeacher.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Video thumbnails and the watermark put on ID card photos. Methods give null when the video
 * cannot be read.
 */
public class BitmapMediaUtils {

    /**
     * A frame of the video (a local path or an http address), scaled to width x height.
     */
    public static Bitmap createBitmapFromVideoPath(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            if (path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Shows a frame of the video in view. The frame is read off the main thread, as a remote
     * address is read over the network.
     */
    public static void showVideoFrame(ImageView view, String path, int width, int height) {
        new Thread(() -> {
            Bitmap bitmap = createBitmapFromVideoPath(path, width, height);
            view.post(() -> view.setImageBitmap(bitmap));
        }).start();
    }

    /**
     * The thumbnail of a local video file.
     */
    public static Bitmap getLocalVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * A copy of src with watermark drawn in its centre.
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(watermark, (src.getWidth() - watermark.getWidth()) / 2f,
                    (src.getHeight() - watermark.getHeight()) / 2f, null);
        }
        return result;
    }
}

package com.belranix.studyhometeacher.view.scannerview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Camera preview that decodes each preview frame with zxing. The first code found goes to the
 * ResultHandler, after which frames are ignored until a handler is set again.
 */
public class ZXingScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final SurfaceView surfaceView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private boolean surfaceReady;
    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        this(context, null);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        if (camera != null && surfaceReady) {
            camera.setPreviewCallback(this);
        }
    }

    /**
     * Opens the back camera and shows its preview once the surface is ready. Without a camera (or
     * without the permission) nothing is shown.
     */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        camera.setDisplayOrientation(90);
        if (surfaceReady) {
            startPreview();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            camera.stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    /**
     * Decodes one preview frame (NV21, width x height). A code that is found is handed to the
     * ResultHandler, which is then dropped so the same code is not reported again, and returned;
     * a frame without a code returns null.
     */
    public Result decodeFrame(byte[] data, int width, int height) {
        Result result;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            result = null;
        } finally {
            reader.reset();
        }
        if (result != null && resultHandler != null) {
            ResultHandler handler = resultHandler;
            resultHandler = null;
            if (camera != null) {
                camera.setPreviewCallback(null);
            }
            handler.handleResult(result);
        }
        return result;
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }
}

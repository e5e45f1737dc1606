/*
 * A title-less dialog shown at the bottom of the screen at full width, with three buttons. The
 * capture and gallery buttons close the dialog and then call the listener last passed to
 * showTakePhoneDialog; cancel only closes it.
 */
package com.belranix.studyhometeacher.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.belranix.studyhometeacher.R;

/**
 * Bottom dialog that asks whether to take a photo with the camera or pick one from the gallery,
 * and hands the choice to an OnSelectTakePhoneWay.
 */
public class TakePhoneDialog extends Dialog {

    private OnSelectTakePhoneWay onSelectTakePhoneWay;

    public TakePhoneDialog(Context context) {
        super(context);
        // Must come before setContentView; asking for a window feature after the content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.take_phone_dialog);
        findViewById(R.id.take_phone_capture).setOnClickListener(v -> {
            // The listener is read when the button is clicked, so it is the one given to the
            // latest showTakePhoneDialog.
            dismiss();
            onSelectTakePhoneWay.onPickFromCapture();
        });
        findViewById(R.id.take_phone_gallery).setOnClickListener(v -> {
            dismiss();
            onSelectTakePhoneWay.onPickFromGallery();
        });
        findViewById(R.id.take_phone_cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        // Gravity BOTTOM with MATCH_PARENT width pins the dialog across the bottom edge of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showTakePhoneDialog(OnSelectTakePhoneWay onSelectTakePhoneWay) {
        this.onSelectTakePhoneWay = onSelectTakePhoneWay;
        show();
    }

    public interface OnSelectTakePhoneWay {
        void onPickFromCapture();

        void onPickFromGallery();
    }
}

/*
 * Builds its layout in code: a centred vertical column with a spinner above the loading text, on a
 * translucent black box.
 */
package com.belranix.studyhometeacher.request;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "加载中..." dialog shown while a request runs.
 */
public class DialogLoadingView extends Dialog {

    public DialogLoadingView(Context context, int theme) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels, e.g. 60 px at density 3.0.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        content.addView(text);
        setContentView(content);
        // A tap outside does not close it, but the back key still can unless the caller also makes
        // it uncancelable.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // A transparent window background, so only the dark content box shows and not the
            // theme's frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

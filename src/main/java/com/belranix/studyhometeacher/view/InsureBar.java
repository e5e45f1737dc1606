package com.belranix.studyhometeacher.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;

/**
 * Title bar that NewBaseActivity places above a screen's own layout (layout new_base_bar): back on
 * the left, the title in the middle, and a text button, an image button and a check box on the
 * right (the three right-hand views start hidden).
 */
public class InsureBar {

    private ImageView back;
    private TextView title;
    private TextView right;
    private ImageView rightImage;
    private CheckBox checkBox;

    public InsureBar(View bar) {
        back = (ImageView) bar.findViewById(R.id.back);
        title = (TextView) bar.findViewById(R.id.title);
        right = (TextView) bar.findViewById(R.id.tv_bar_right_bg);
        rightImage = (ImageView) bar.findViewById(R.id.bar_right_image);
        checkBox = (CheckBox) bar.findViewById(R.id.checkBox);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public ImageView getBack() {
        return back;
    }

    public TextView getRight() {
        return right;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}

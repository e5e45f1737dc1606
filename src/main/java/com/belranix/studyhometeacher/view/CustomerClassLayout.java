/*
 * Builds a vertically centred horizontal row with 12dp padding, inflates its children into itself
 * and keeps references to the name text, time text and setting icon for the setters.
 */
package com.belranix.studyhometeacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.tools.DensityUtil;

/**
 * One learning-class row of a course: its name, its start and lesson count, and a setting icon
 * for rows that open the class. The setters return this, so calls can be chained.
 */
public class CustomerClassLayout extends LinearLayout {

    private TextView tvClassName;
    private TextView tvClassTime;
    private ImageView ivSetting;

    public CustomerClassLayout(Context context) {
        // Passing null attrs lets both constructors run the same setup.
        this(context, null);
    }

    public CustomerClassLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dip2px turns 12dp into pixels for this screen, so the padding keeps the same physical
        // size on every density.
        int padding = DensityUtil.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        // Inflating with this as root adds the layout's views as children here, so the lookups
        // below must come after it.
        View.inflate(context, R.layout.customer_class_layout, this);
        tvClassName = (TextView) findViewById(R.id.customer_class_name);
        tvClassTime = (TextView) findViewById(R.id.customer_class_time);
        ivSetting = (ImageView) findViewById(R.id.customer_class_setting);
    }

    public CustomerClassLayout setClassName(String name) {
        tvClassName.setText(name);
        return this;
    }

    public CustomerClassLayout setClassTime(String time) {
        tvClassTime.setText(time);
        return this;
    }

    public CustomerClassLayout setHomeSettingIsShow(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden icon frees its space in the row.
        ivSetting.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }
}

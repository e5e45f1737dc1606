/*
 * Compound item view for a class: it inflates class_view into itself and exposes a name, a time, a
 * count and a state image. The attribute constructor prefills these from the ClassViewStyle XML
 * attributes, while the one-argument constructor leaves the layout's defaults. Setters write
 * straight to the cached child views.
 */
package com.belranix.studyhometeacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;

/**
 * 类描述:课程
 */

public class ClassView extends RelativeLayout {

    public TextView mName, mTime, mCount;
    public ImageView mState;

    public ClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, because initAttrs writes into the views it looks up.
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.class_view, this);
        mName = (TextView) view.findViewById(R.id.tv_class_name);
        mState = (ImageView) view.findViewById(R.id.iv_state);
        mTime = (TextView) view.findViewById(R.id.tv_time);
        mCount = (TextView) view.findViewById(R.id.tv_count);
    }

    /**
     * Used when the view is created in code, so no XML attributes are applied.
     */
    public ClassView(Context context) {
        super(context);
        initView(context);
    }

    public void setNameText(String text) {
        mName.setText(text);
    }

    public void setCountText(String text) {
        mCount.setText(text);
    }

    public void setTimeText(String text) {
        mTime.setText(text);
    }

    public void setStateText(int resId) {
        mState.setImageResource(resId);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClassViewStyle);
        // indices: 0 name, 1 time, 2 count, 3 state
        String mClassName = typedArray.getString(0);
        String mClassTime = typedArray.getString(1);
        String mClassCount = typedArray.getString(2);
        int mState = typedArray.getResourceId(3, 0);
        // The typed array is recycled once all four values are copied out.
        typedArray.recycle();
        // Empty or absent text attributes keep the text from the layout.
        if (!TextUtils.isEmpty(mClassName))
            this.mName.setText(mClassName);
        if (!TextUtils.isEmpty(mClassTime))
            this.mTime.setText(mClassTime);
        if (!TextUtils.isEmpty(mClassCount))
            this.mCount.setText(mClassCount);
        // Unlike the text attributes, the image is always set, with resource id 0 when the
        // attribute is absent.
        this.mState.setImageResource(mState);
    }
}

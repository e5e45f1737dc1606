/*
 * A reusable card that shows one child's details: a rounded photo, a name, three number labels and
 * a remark icon. Either constructor inflates the card's layout into itself and binds its child
 * views, then sets up a Glide-based image loader. Callers fill the card by chaining setters, since
 * each one returns the same instance.
 */
package com.belranix.studyhometeacher.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.utils.GlideUtils;

public class CustomerChildLayout extends RelativeLayout{
    private Context mContext;
    private GlideUtils glideUtils;
    @Bind(R.id.child_photo) ImageView childPhoto;
    @Bind(R.id.image_remark) ImageView imageRemark;
    @Bind(R.id.tv_child_name) TextView tvChildName;
    @Bind(R.id.couse_live) TextView couseLive;
    @Bind(R.id.couse_study) TextView couseStudy;
    @Bind(R.id.couse_acquirement) TextView couseAcquirement;
    /**
     * initView runs before mContext and glideUtils are set, so initView must not use them.
     */
    public CustomerChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        mContext = context;
        glideUtils = new GlideUtils(context);
    }

    public CustomerChildLayout(Context context) {
        super(context);
        initView(context);
        mContext = context;
        glideUtils = new GlideUtils(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.custom_child_layout,this);
        ButterKnife.bind(this);
    }

    public CustomerChildLayout setChildImage(String path){
        // The image is loaded into childPhoto with a 66 dp size converted to pixels for the screen
        // density, and noavatar is shown as the placeholder.
        glideUtils.loadRoundImageByUrl(path,childPhoto, R.drawable.noavatar, DensityUtil.dip2px(mContext,66.0F));
        return this;
    }

    public CustomerChildLayout setChildName(String name){
        // The name is parsed as HTML, so any tags it contains are rendered as formatting rather
        // than shown as text.
        tvChildName.setText(Html.fromHtml(name));
        return this;
    }

    public CustomerChildLayout setCourseLive(String number){
        couseLive.setText(number);
        return this;
    }
    public CustomerChildLayout setCourseStudy(String number){
        couseStudy.setText(number);
        return this;
    }
    public CustomerChildLayout setCourseAcquirement(String number){
        couseAcquirement.setText(number);
        return this;
    }
    /**
     * Passing false uses GONE, which hides the remark icon and also frees its space in the layout,
     * unlike INVISIBLE.
     */
    public CustomerChildLayout setChildmageRemark(boolean isShow){
        imageRemark.setVisibility(isShow?VISIBLE:GONE);
        return this;
    }
}

/*
 * Child row view that inflates item_order_child into itself and lets ButterKnife bind its image
 * and two text views. Setters return the view itself so calls can chain. The avatar is loaded
 * through GlideUtils with R.drawable.noavatar and a 48 dp size.
 */
package com.belranix.studyhometeacher.view;

import android.content.Context;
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

public class CustomerChildItem extends RelativeLayout {
    /**
     * The fields are package-private so the generated binder in the same package can assign them.
     */
    @Bind(R.id.image_child)
    ImageView imageChild;
    @Bind(R.id.tv_child_name)
    TextView tvChildName;
    @Bind(R.id.tv_child_nick_name)
    TextView tvChildNickName;

    private GlideUtils glideUtils;
    private Context mContext;

    public CustomerChildItem(Context context) {
        super(context);
        initView(context);
        // Every constructor sets mContext and glideUtils, which setChildImage needs.
        mContext = context;
        glideUtils = new GlideUtils(context);
    }


    public CustomerChildItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        mContext = context;
        glideUtils = new GlideUtils(context);
    }

    public CustomerChildItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        mContext = context;
        glideUtils = new GlideUtils(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_order_child, this);
        // Binding has to follow the inflate so the ids exist in this view; the generated
        // CustomerChildItem$$ViewBinder fills the fields.
        ButterKnife.bind(this);
    }

    /**
     * Returns this for chaining, e.g. item.setChildName(a).setChildNickName(b).setChildImage(url).
     */
    public CustomerChildItem setChildName(String name){
        tvChildName.setText(name);
        return this;
    }


    public CustomerChildItem setChildNickName(String name){
        tvChildNickName.setText(name);
        return this;
    }

    public CustomerChildItem setChildImage(String url){
        // The 48 dp size is converted to pixels for the current screen density.
        glideUtils.loadRoundImageByUrl(url, imageChild, R.drawable.noavatar, DensityUtil.dip2px(mContext, 48));
        return this;
    }
}

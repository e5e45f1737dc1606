// Stand-in for the youth banner library (com.youth.banner 1.4): base of the page animations.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}

/*
 * Sets each banner page's alpha from its scroll position, so the centered page (0) is opaque and
 * pages at ±1 are fully transparent.
 */
package com.belranix.studyhometeacher.utils;

import android.view.View;

import com.youth.banner.transformer.ABaseTransformer;

public class BannerAnimetion extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        final float normalizedposition = Math.abs(Math.abs(position) - 1);
        page.setAlpha(normalizedposition);
    }
}

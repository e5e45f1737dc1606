/*
 * Forwards a click on a view to HomeFargment's _lambda$init$1 with the clicked view. The fragment
 * it calls is fixed when lambdaFactory$ creates the listener.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$2 implements View.OnClickListener {
    private final HomeFargment arg$1;

    private HomeFargment$$Lambda$2(HomeFargment homeFargment) {
        this.arg$1 = homeFargment;
    }

    private static View.OnClickListener get$Lambda(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$2(homeFargment);
    }

    /**
     * A new listener is built per call, and each one refers to the fragment passed in.
     */
    public static View.OnClickListener lambdaFactory$(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$2(homeFargment);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$init$1(view);
    }
}

/*
 * Adapts a SwipeRefreshLayout pull-to-refresh gesture into a call to HomeFargment's _lambda$init$2
 * on the captured fragment.
 */
package com.belranix.studyhometeacher.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$3 implements SwipeRefreshLayout.OnRefreshListener {
    private final HomeFargment arg$1;

    private HomeFargment$$Lambda$3(HomeFargment homeFargment) {
        this.arg$1 = homeFargment;
    }

    private static SwipeRefreshLayout.OnRefreshListener get$Lambda(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$3(homeFargment);
    }

    public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$3(homeFargment);
    }

    @Override
    @LambdaForm$Hidden
    public void onRefresh() {
        // onRefresh supplies no arguments, so the target method takes none. Anything it needs must
        // come from the fragment's own state.
        this.arg$1._lambda$init$2();
    }
}

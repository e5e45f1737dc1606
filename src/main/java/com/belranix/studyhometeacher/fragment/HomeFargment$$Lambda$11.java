/*
 * Turns a view click into a call to HomeFargment's _lambda$initData$10 with the
 * TeacherHomeData.LatestFrequencyEntity captured by lambdaFactory$. Each listener is bound to one
 * entity, so each view that gets its own listener reports its own entry.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;

import com.belranix.studyhometeacher.model.TeacherHomeData;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$11 implements View.OnClickListener {
    private final HomeFargment arg$1;
    /**
     * Holds a reference, not a copy, so changes made to this entity's fields after creation are
     * visible when the click fires.
     */
    private final TeacherHomeData.LatestFrequencyEntity arg$2;

    private HomeFargment$$Lambda$11(HomeFargment homeFargment, TeacherHomeData.LatestFrequencyEntity latestFrequencyEntity) {
        this.arg$1 = homeFargment;
        this.arg$2 = latestFrequencyEntity;
    }

    private static View.OnClickListener get$Lambda(HomeFargment homeFargment, TeacherHomeData.LatestFrequencyEntity latestFrequencyEntity) {
        return new HomeFargment$$Lambda$11(homeFargment, latestFrequencyEntity);
    }

    public static View.OnClickListener lambdaFactory$(HomeFargment homeFargment, TeacherHomeData.LatestFrequencyEntity latestFrequencyEntity) {
        return new HomeFargment$$Lambda$11(homeFargment, latestFrequencyEntity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // The entity is passed before the clicked view, matching the target method's parameter
        // order.
        this.arg$1._lambda$initData$10(this.arg$2, view);
    }
}

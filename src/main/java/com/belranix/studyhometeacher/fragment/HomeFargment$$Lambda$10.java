/*
 * Turns a view click into a call to HomeFargment's _lambda$initData$9. The call also passes a
 * TeacherHomeData object and an int that were fixed when lambdaFactory$ built the listener. This
 * lets one handler method serve several views, each with its own captured values.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;

import com.belranix.studyhometeacher.model.TeacherHomeData;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$10 implements View.OnClickListener {
    private final HomeFargment arg$1;
    private final TeacherHomeData arg$2;
    /**
     * A primitive copied in at creation, so every click sees the value passed to lambdaFactory$,
     * whatever the caller's variable holds later.
     */
    private final int arg$3;

    private HomeFargment$$Lambda$10(HomeFargment homeFargment, TeacherHomeData teacherHomeData, int i) {
        this.arg$1 = homeFargment;
        this.arg$2 = teacherHomeData;
        this.arg$3 = i;
    }

    private static View.OnClickListener get$Lambda(HomeFargment homeFargment, TeacherHomeData teacherHomeData, int i) {
        return new HomeFargment$$Lambda$10(homeFargment, teacherHomeData, i);
    }

    public static View.OnClickListener lambdaFactory$(HomeFargment homeFargment, TeacherHomeData teacherHomeData, int i) {
        return new HomeFargment$$Lambda$10(homeFargment, teacherHomeData, i);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // The arguments go as data, then int, then the clicked view, and the target method's
        // parameters must keep that order.
        this.arg$1._lambda$initData$9(this.arg$2, this.arg$3, view);
    }
}

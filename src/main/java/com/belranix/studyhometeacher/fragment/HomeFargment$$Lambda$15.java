/*
 * Bridges a Volley success callback to HomeFargment's
 * _lambda$createSetingInfoReqSuccessListener$14. It hands the response body on as a String.
 */
package com.belranix.studyhometeacher.fragment;

import com.android.volley.Response;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$15 implements Response.Listener {
    private final HomeFargment arg$1;

    private HomeFargment$$Lambda$15(HomeFargment homeFargment) {
        this.arg$1 = homeFargment;
    }

    private static Response.Listener get$Lambda(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$15(homeFargment);
    }

    public static Response.Listener lambdaFactory$(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$15(homeFargment);
    }

    @Override
    @LambdaForm$Hidden
    public void onResponse(Object obj) {
        // The raw listener type delivers an Object. The String cast fails with ClassCastException
        // if the response is of another type.
        this.arg$1._lambda$createSetingInfoReqSuccessListener$14((String) obj);
    }
}

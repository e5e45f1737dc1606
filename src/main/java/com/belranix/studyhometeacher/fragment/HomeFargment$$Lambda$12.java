/*
 * Bridges a Volley success callback to HomeFargment's
 * _lambda$createAuthCodeReqSuccessListener1$11. It hands the response body on as a String.
 */
package com.belranix.studyhometeacher.fragment;

import com.android.volley.Response;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$12 implements Response.Listener {
    private final HomeFargment arg$1;

    private HomeFargment$$Lambda$12(HomeFargment homeFargment) {
        this.arg$1 = homeFargment;
    }

    private static Response.Listener get$Lambda(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$12(homeFargment);
    }

    public static Response.Listener lambdaFactory$(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$12(homeFargment);
    }

    @Override
    @LambdaForm$Hidden
    public void onResponse(Object obj) {
        // The raw Response.Listener type delivers an Object. The cast throws ClassCastException if
        // the request yields anything other than a String.
        this.arg$1._lambda$createAuthCodeReqSuccessListener1$11((String) obj);
    }
}

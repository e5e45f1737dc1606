/*
 * Relays a dialog button click to the instance method _lambda$showTipsDialog$13 on the captured
 * HomeFargment. It is unlike the static relay that passes no fragment.
 */
package com.belranix.studyhometeacher.fragment;

import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$14 implements DialogInterface.OnClickListener {
    private final HomeFargment arg$1;

    private HomeFargment$$Lambda$14(HomeFargment homeFargment) {
        this.arg$1 = homeFargment;
    }

    private static DialogInterface.OnClickListener get$Lambda(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$14(homeFargment);
    }

    public static DialogInterface.OnClickListener lambdaFactory$(HomeFargment homeFargment) {
        return new HomeFargment$$Lambda$14(homeFargment);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button int supplied by DialogInterface are forwarded unchanged, so
        // the target receives exactly what the dialog reported.
        this.arg$1._lambda$showTipsDialog$13(dialogInterface, i);
    }
}

/*
 * Relays a dialog button click to the static HomeFargment._lambda$showTipsDialog$12, passing the
 * dialog and the button int unchanged.
 */
package com.belranix.studyhometeacher.fragment;

import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$13 implements DialogInterface.OnClickListener {
    /**
     * Nothing is captured, so one shared instance serves every caller and lambdaFactory$ always
     * returns it.
     */
    private static final HomeFargment$$Lambda$13 instance = new HomeFargment$$Lambda$13();

    private HomeFargment$$Lambda$13() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(DialogInterface dialogInterface, int i) {
        HomeFargment._lambda$showTipsDialog$12(dialogInterface, i);
    }
}

/*
 * Turns a view click into a call to HomeFargment's _lambda$showShareDialog$16, passing a Dialog
 * captured when lambdaFactory$ built the listener. This is a second click handler tied to a
 * dialog, separate from the one that reaches _lambda$showShareDialog$15.
 */
package com.belranix.studyhometeacher.fragment;

import android.app.Dialog;
import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$17 implements View.OnClickListener {
    private final HomeFargment arg$1;
    /**
     * The Dialog given to lambdaFactory$ is held by reference, so each click hands the handler
     * that same dialog object.
     */
    private final Dialog arg$2;

    private HomeFargment$$Lambda$17(HomeFargment homeFargment, Dialog dialog) {
        this.arg$1 = homeFargment;
        this.arg$2 = dialog;
    }

    private static View.OnClickListener get$Lambda(HomeFargment homeFargment, Dialog dialog) {
        return new HomeFargment$$Lambda$17(homeFargment, dialog);
    }

    public static View.OnClickListener lambdaFactory$(HomeFargment homeFargment, Dialog dialog) {
        return new HomeFargment$$Lambda$17(homeFargment, dialog);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // The dialog goes first and the clicked view second, matching the target's parameter
        // order.
        this.arg$1._lambda$showShareDialog$16(this.arg$2, view);
    }
}

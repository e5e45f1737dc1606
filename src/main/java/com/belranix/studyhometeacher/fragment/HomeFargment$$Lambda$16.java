/*
 * Turns a view click into a call to HomeFargment's _lambda$showShareDialog$15, passing a Dialog
 * captured when lambdaFactory$ built the listener. The handler can then act on that dialog without
 * looking it up.
 */
package com.belranix.studyhometeacher.fragment;

import android.app.Dialog;
import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class HomeFargment$$Lambda$16 implements View.OnClickListener {
    private final HomeFargment arg$1;
    /**
     * The Dialog given to lambdaFactory$ is held by reference, so the handler gets that same
     * dialog object on every click.
     */
    private final Dialog arg$2;

    private HomeFargment$$Lambda$16(HomeFargment homeFargment, Dialog dialog) {
        this.arg$1 = homeFargment;
        this.arg$2 = dialog;
    }

    private static View.OnClickListener get$Lambda(HomeFargment homeFargment, Dialog dialog) {
        return new HomeFargment$$Lambda$16(homeFargment, dialog);
    }

    public static View.OnClickListener lambdaFactory$(HomeFargment homeFargment, Dialog dialog) {
        return new HomeFargment$$Lambda$16(homeFargment, dialog);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // The dialog goes first and the clicked view second, matching the target's parameter
        // order.
        this.arg$1._lambda$showShareDialog$15(this.arg$2, view);
    }
}

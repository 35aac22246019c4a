package app.dialog2;

import af.m_2;

import lf.l_2;

import mf.i_2;

import w3.n_2;

/**
 * Button handler that runs the optional action first and then always dismisses the dialog, even
 * when the action is null.
 */
public final class OkAction extends i_2 implements l_2 {

    public final Runnable callback;

    @Override
    public final Object invoke(Object object1) {
        r.c_2 dialogBuilder = (r.c_2) object1;
        n_2.n(dialogBuilder, "it");
        Runnable runnable = callback;
        if (runnable != null) {
            runnable.run();
        }
        dialogBuilder.dismiss();
        return m_2.a;
    }

    public OkAction(Runnable okAction) {
        super(1);
        callback = okAction;
    }
}

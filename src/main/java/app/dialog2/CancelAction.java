package app.dialog2;

import af.m_2;

import lf.l_2;

import mf.i_2;

import w3.n_2;

/**
 * Button handler that runs the optional action before dismissing, so the action still sees the
 * dialog showing. A null action still dismisses.
 */
public final class CancelAction extends i_2 implements l_2 {

    public final Runnable callback;

    @Override
    public final Object invoke(Object object) {
        r.c_2 dialog = (r.c_2) object;
        n_2.n(dialog, "it");
        Runnable cancelAction = callback;
        if (cancelAction != null) {
            cancelAction.run();
        }
        dialog.dismiss();
        return m_2.a;
    }
    public CancelAction(Runnable cancelAction) {
        super(1);
        callback = cancelAction;
    }
}

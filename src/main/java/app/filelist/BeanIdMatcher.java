/*
 * Kotlin one-argument function that answers whether a given Signature has the same id as the
 * captured one, returning a boxed Boolean.
 */
package app.filelist;

import app.data.model.Signature;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BeanIdMatcher extends Lambda implements Function1 {

    public final Signature bean;

    public BeanIdMatcher(Signature bean)	{
        super(1);
        this.bean = bean;
    }

    @Override
    public final Object invoke(Object object)	{
        Signature signature = (Signature)object;
        return signature.id == bean.id;
    }
}

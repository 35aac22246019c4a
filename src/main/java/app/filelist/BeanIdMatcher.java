package app.filelist;

import app.data.model.Signature;
import function.SingleArgFunction;
import lambda.FunctionBase;

/**
 * Returns true when a signature's id equals the captured bean's id. It returns a Boolean, as
 * PredicateWrapper requires.
 */
public final class BeanIdMatcher extends FunctionBase implements SingleArgFunction {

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

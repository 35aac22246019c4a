/*
 * Stateless singletons b and S1 act as a Function that builds a DefaultSurfaceProcessor from a
 * DynamicRange. They also act as an Interpolator that passes its input to Transition.h. The two
 * instances behave identically.
 */
package androidx.camera.core.processing;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class m_2 implements Function, Interpolator {

    public static final m_2 b = new m_2();

    public static final m_2 S1 = new m_2();

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        return new DefaultSurfaceProcessor((DynamicRange) obj);
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f10) {
        return Transition.h(f10);
    }
}

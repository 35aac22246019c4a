/*
 * Rewrites a registrar's component list so each component with a non-null name a is rebuilt around
 * a TracingComponentFactory, while unnamed ones pass through as the same objects. The output keeps
 * the input's order and size, and an empty registrar gives an empty list.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import z5.b_2;
import z5.g;

public final class TracingComponentRegistrar implements g {
    @Override
    public final List<b_2<?>> b(ComponentRegistrar componentRegistrar) {
        b_2<?> component;
        List<b_2<?>> componentsInRegistrar = componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList();
        Iterator<b_2<?>> it = componentsInRegistrar.iterator();
        while (it.hasNext()) {
            b_2<?> component2 = it.next();
            String name = component2.a;
            if (name != null) {
                TracingComponentFactory tracingComponentFactory = new TracingComponentFactory(name, component2);
                // Fields a, b, c, d, e and g are carried over. The new factory wraps component2
                // itself, so tracing still ends in the original's creation step. For example,
                // [named x, unnamed] becomes [traced copy of x, original unnamed].
                component = new b_2<>(name, component2.b, component2.c, component2.d, component2.e, tracingComponentFactory, component2.g);
            } else {
                component = component2;
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}

/*
 * Wraps creation of one component in an android.os.Trace section named after it, so each creation
 * shows up in a system trace. TracingComponentRegistrar builds one of these per named component.
 */
package app.tracing;

import android.os.Trace;

import z5.b_2;
import z5.c_2;
import z5.e_2;

public final class TracingComponentFactory implements e_2 {
    public final b_2 component;
    public final String name;

    public TracingComponentFactory(String name, b_2 component) {
        this.name = name;
        this.component = component;
    }

    @Override
    public final Object create(c_2 componentContainer) {
        String sectionName = this.name;
        b_2 component = this.component;
        try {
            Trace.beginSection(sectionName);
            return component.f.create(componentContainer);
        } finally {
            // In finally so the section closes even when the wrapped factory throws; ending it
            // here also keeps begin and end on the same thread, as Trace requires.
            Trace.endSection();
        }
    }
}

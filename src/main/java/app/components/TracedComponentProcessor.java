/*
 * Rebuilds a registrar's component list in the same order. Each component whose i() is non-null is
 * replaced by the result of t, given a factory that runs the original h().a(container) between
 * TraceScope.push and pop with that name. Unnamed components pass through unchanged.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import r6.e_2;
import r6.j_2;

public class TracedComponentProcessor implements j_2 {
    private static Object createTraced(String name, r6.c_2 component, e_2 container) {
        try {
            TraceScope.push(name);
            return component.h().a(container);
        } finally {
            TraceScope.pop();
        }
    }

    @Override
    public List<r6.c_2<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (r6.c_2<?> component : componentRegistrar.getComponents()) {
            String name = component.i();
            if (name != null) {
                // The component is copied into original because the loop variable is reassigned
                // next, and a lambda can only capture an effectively final variable.
                r6.c_2 original = component;
                component = original.t(container -> createTraced(name, original, container));
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}

package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import p4.d_2;
import p4.e_2;
import p4.j_2;

import app.tracing.c_2;

public class ComponentTracingRegistrar implements j_2 {
    // Creates the component inside a trace section named after it.
    private static Object traceComponent(String componentName, d_2 component, e_2 container) {
        try {
            c_2.b(componentName);
            Object componentInstance = component.f().a(container);
            return componentInstance;
        } finally {
            // This is in finally so c_2.a() follows c_2.b() even when the factory throws.
            c_2.a();
        }
    }

    @Override
    public List<d_2<?>> a(ComponentRegistrar component) {
        List components = new ArrayList();
        Iterator iterator = component.getComponents().iterator();

        while(iterator.hasNext()) {
            d_2 componentDefinition = (d_2)iterator.next();
            String name = componentDefinition.g();
            d_2 wrapped = componentDefinition;
            // Components without a name pass through unchanged. Only named ones get a traced
            // factory.
            if (name != null) {
                wrapped = componentDefinition.r(container -> traceComponent(name, componentDefinition, container));
            }

            components.add(wrapped);
        }

        return components;
    }
}

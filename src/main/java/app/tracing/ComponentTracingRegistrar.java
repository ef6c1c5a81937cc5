/*
 * Wraps each named component from a registrar so its factory runs inside a FirebaseTrace section
 * named after the component, making each component's creation visible in traces. Unnamed
 * components are passed through unchanged, and the list keeps the registrar's order.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComponentTracingRegistrar implements ComponentRegistrarProcessor {
    // Creates the component inside a trace section named after it.
    private static Object traceComponent(String componentName, Component component, ComponentContainer container) {
        try {
            FirebaseTrace.pushTrace(componentName);
            return component.getFactory().create(container);
        } finally {
            // This is in finally so popTrace() follows pushTrace() even when the factory throws.
            FirebaseTrace.popTrace();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List components = new ArrayList();
        Iterator iterator = registrar.getComponents().iterator();

        while(iterator.hasNext()) {
            Component componentDefinition = (Component)iterator.next();
            String name = componentDefinition.getName();
            Component wrapped = componentDefinition;
            if (name != null) {
                // The lambda captures the original definition, not wrapped, so traceComponent
                // calls the real factory instead of the wrapper again; withFactory keeps the rest
                // of the definition.
                wrapped = componentDefinition.withFactory(container -> traceComponent(name, componentDefinition, container));
            }

            components.add(wrapped);
        }

        return components;
    }
}

// Replacement for the AndroidX data-binding runtime (androidx.databinding:databinding-common): BindingAdapter.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a static method that sets the layout attributes named in value on a view. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindingAdapter {
    /**
     * The library's annotation also has requireAll, default true, which this stub lacks.
     */
    String[] value();
}

/*
 * Contract for a component factory: it names the registrar classes it depends on and builds its
 * component of type T from a Context.
 */
package com.calvotro.ihour;

import android.content.Context;

import java.util.List;

public interface ModuleRegistrar<T> {
    List<Class<? extends ModuleRegistrar<?>>> getDependencies();

    T createComponent(Context context);
}

/*
 * Loads a Firebase component registrar by class name. get resolves the class, checks that it
 * implements ComponentRegistrar, and creates it through its no-argument constructor. A class that
 * is not present yields null, while a class that exists but cannot be built ends in a
 * RegistrarException that carries the cause.
 */
package com.calvotro.ihour;

import com.google.firebase.components.ComponentRegistrar;

import java.lang.reflect.InvocationTargetException;

public final class ComponentRegistrarLoader implements ComponentSupplier {
  public final String className;

  public ComponentRegistrarLoader(String className) {
    this.className = className;
  }

  @Override
  public final Object get() {
    Class cls;
    Class registrarClass = ComponentRegistrar.class;
    String str = this.className;
    try {
      cls = Class.forName(str);
      // Checked before instantiation, so an unrelated class is never constructed.
      if (!registrarClass.isAssignableFrom(cls)) {
        throw new RegistrarException("Class " + str + " is not an instance of com.google.firebase.components.ComponentRegistrar");
      }
      // Requires a declared no-argument constructor; the null argument array means no arguments
      // are passed.
      return (ComponentRegistrar) cls.getDeclaredConstructor(new Class[0]).newInstance((Object[]) null);
    } catch (ClassNotFoundException e) {
      // A registrar class that is not present is skipped.
      return null;
    } catch (IllegalAccessException e2) {
      throw new RegistrarException(HashCombiner.join("Could not instantiate ", str, "."), e2);
    } catch (InstantiationException e3) {
      throw new RegistrarException(HashCombiner.join("Could not instantiate ", str, "."), e3);
    } catch (NoSuchMethodException e4) {
      throw new RegistrarException(HashCombiner.concat("Could not instantiate ", str), e4);
    } catch (InvocationTargetException e5) {
      throw new RegistrarException(HashCombiner.concat("Could not instantiate ", str), e5);
    }
  }
}

/*
 * Base for named script objects that keep string-keyed properties in a map and can be invoked
 * through the abstract call method. equals and hashCode depend only on the name, so two objects
 * with the same name are equal whatever their properties hold.
 */
package com.calvotro.ihour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject implements KeyValueStore, ScriptValue {
  public final String name;
  public final HashMap<String, ScriptValue> properties = new HashMap<>();

  public ScriptObject(String name) {
    this.name = name;
  }

  @Override
  public ScriptValue unwrap() {
    return this;
  }

  @Override
  public final Double toNumber() {
    // Converting an object gives NaN as a number and true as a boolean, whatever its contents.
    return Double.NaN;
  }

  @Override
  public final Boolean toBoolean() {
    return true;
  }

  public abstract ScriptValue call(ScriptContext context, List<ScriptValue> args);

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof ScriptObject)) {
      return false;
    }

    ScriptObject other = (ScriptObject) obj;

    // A null name matches only the same instance, not another object that also has a null name.
    return name != null ? name.equals(other.name) : false;
  }

  @Override
  public final Iterator<ScriptValue> keys() {
    return new KeyIterator(properties.keySet().iterator());
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final int hashCode() {
    return name != null ? name.hashCode() : 0;
  }

  @Override
  public final ScriptValue invoke(String methodName, ScriptContext context, ArrayList args) {
    // toString is answered here with the name; every other method name goes to the shared
    // dispatcher.
    if ("toString".equals(methodName)) {
      return new StringValue(name);
    }
    return EnumEntriesFactory.invokeMethod(this, new StringValue(methodName), context, args);
  }

  @Override
  public final ScriptValue get(String key) {
    // put never stores null, so a key is either absent or holds a real value; missing keys yield
    // UNDEFINED.
    return properties.containsKey(key) ? properties.get(key) : UNDEFINED;
  }

  @Override
  public final boolean contains(String key) {
    return properties.containsKey(key);
  }

  @Override
  public final void put(String key, ScriptValue value) {
    // Putting null deletes the key instead of storing it.
    if (value == null) {
      properties.remove(key);
    } else {
      properties.put(key, value);
    }
  }

}

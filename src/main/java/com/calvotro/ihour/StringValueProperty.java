/*
 * Config property whose convert keeps String values as they are and turns any other value,
 * including null, into null.
 */
package com.calvotro.ihour;

public final class StringValueProperty extends ConfigProperty {
  @Override
  public final Object convert(Object value) {
    if (value instanceof String) {
      return (String) value;
    }
    return null;
  }

  public StringValueProperty(PropertyFactory factory, String key, Object defaultValue) {
    super(factory, key, defaultValue);
  }
}

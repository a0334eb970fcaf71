package com.calvotro.ihour;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter annotation for specifying a parameter name, and whether its value is already encoded.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamName {
  /**
   * The parameter name.
   */
 String value();

  /**
   * Flag specifying the parameter is already encoded.
   *
   * <p>The default value is {@code false}.
   */
  boolean encoded() default false;
}

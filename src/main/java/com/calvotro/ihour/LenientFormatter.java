package com.calvotro.ihour;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Substitutes arguments into {@code %s} placeholders, tolerating arguments whose toString() fails.
 */
public final class LenientFormatter {

  /**
   * The caller's args array is overwritten in place with the string form of each argument.
   */
  public static String lenientFormat(
      String template,
      Object... args) {
    for (int i = 0; i < args.length; i++) {
      args[i] = lenientToString(args[i]);
    }

    // start substituting the arguments into the '%s' placeholders
    final StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
    int templateStart = 0;
    int i = 0;
    while (i < args.length) {
      // Only %s counts as a placeholder. For example, ("a %s b %s", 1) gives "a 1 b %s".
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i++]);
      templateStart = placeholderStart + 2;
    }
    builder.append(template, templateStart, template.length());

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.length) {
      // Extra arguments are appended. For example, ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
      builder.append(" [");

      builder.append(args[i++]);
      while (i < args.length) {
        builder.append(", ");
        builder.append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();
  }

  /**
   * Null becomes "null". A toString that throws is logged and replaced by a marker, so formatting
   * never fails because of an argument.
   */
  private static  String lenientToString(Object o) {
    try {
      return String.valueOf(o);
    } catch (Exception e) {
      // Default toString() behavior - see Object.toString()
      String objectToString =
          o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
      Logger.getLogger("com.google.common.base.Strings")
          .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
              "Exception during lenientFormat for " + objectToString, e);
      return "<" + objectToString + " threw " + e.getClass().getName() + ">";
    }
  }
}

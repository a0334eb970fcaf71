/*
 * A Query over Object that also exposes integer flags and a size.
 */
package com.calvotro.ihour;

public interface SizedQuery extends Query<Object> {

    int getFlags();

    int getSize();
}

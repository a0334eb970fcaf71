/*
 * List that can copy itself, export a raw list and read raw elements.
 */
package com.calvotro.ihour;

import java.util.List;

public interface ValueList extends List {
  ValueList copy();

  List toRawList();

  Object getRaw(int index);
}

/*
 * Adapts a NameFilter to java.io.FilenameFilter, deciding on the file name alone and ignoring the
 * directory.
 */
package com.calvotro.ihour;

import java.io.File;
import java.io.FilenameFilter;

public final class FilenameFilterAdapter implements FilenameFilter {
  public final NameFilter delegate;

  public FilenameFilterAdapter(NameFilter delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean accept(File dir, String name) {
    return delegate.accepts(name);
  }
}

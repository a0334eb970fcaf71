/*
 * Receives focus record updates, or notice that the record was cleared.
 */
package com.calvotro.ihour;

public interface FocusRecordListener extends ViewContract {
  void onRecordUpdated(FocusRecord record);
  void onRecordCleared();
}

/*
 * Mutable task state with dirty and cancelled flags, nullable last start and end values, and a
 * pending request.
 */
package com.calvotro.ihour;

public final class UploadState extends TaskStateBase {
   public boolean dirty = false;
   public boolean cancelled = false;

   public Long lastStart = null;

   public Long lastEnd = null;

   public UploadRequest pendingRequest = null;
}

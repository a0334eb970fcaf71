/*
 * ScopeHost callback that only holds a reference to a Scope.
 */
package com.calvotro.ihour;

public final class ScopeWrapper extends ScopeHost.Callback {
   public final Scope target;

   public ScopeWrapper(Scope scope) {
      this.target = scope;
   }

 }

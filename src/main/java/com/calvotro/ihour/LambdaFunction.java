/*
 * A named script function holding parameter names, body expressions and the scope it was defined
 * in. A call creates a child of that scope and binds each parameter to the matching argument,
 * evaluated in the caller's scope. Parameters with no argument get UNDEFINED, and extra arguments
 * are ignored. The body expressions are then evaluated in order until one yields a ReturnValue,
 * whose value becomes the result.
 */
package com.calvotro.ihour;

import java.util.ArrayList;
import java.util.List;

public final class LambdaFunction extends NamedFunction {
   public final ArrayList<String> names = new ArrayList<>();
   public final ArrayList<ScriptValue> conditions;
   public final ScriptScope scope;

   /**
    * Copy constructor: both lists are copied, while the defining scope is shared.
    */
   public LambdaFunction(LambdaFunction other) {
      super(other.name);
      names.ensureCapacity(other.names.size());
      names.addAll(other.names);
      conditions = new ArrayList<>(other.conditions.size());
      conditions.addAll(other.conditions);
      scope = other.scope;
   }

   @Override
   public final ScriptValue call(final  ScriptScope env, List<ScriptValue> args) {
      final ScriptScope scope = this.scope.createChild();

      for (int i = 0; i < names.size(); ++i) {
         if (i < args.size()) {
            final String name = names.get(i);
            final ScriptValue value = args.get(i);
            // Arguments are evaluated in env, the caller's scope, not in the new child, so they
            // cannot see the other parameters.
            scope.define(name, ((io.sentry.internal.debugmeta.c) env.evaluator).e(env, value));
         } else {
            scope.define(names.get(i), ScriptValue.UNDEFINED);
         }
      }

      ScriptValue ret = ScriptValue.UNDEFINED;

      for (final ScriptValue lambdaRet : conditions) {
         final io.sentry.internal.debugmeta.c eval = (io.sentry.internal.debugmeta.c) scope.evaluator;
         ScriptValue expr = eval.e(scope, lambdaRet);

         // A deferred result is evaluated once more; a second deferred result is not resolved
         // further.
         if (expr instanceof DeferredValue) {
            expr = eval.e(scope, expr);
         }

         if (expr instanceof ReturnValue) {

            ret = ((ReturnValue) expr).value;
            break;
         }
      }

      // Stays UNDEFINED when no body expression returns.
      return ret;
   }

   @Override
   public final ScriptValue copy() {
      return new LambdaFunction(this);
   }

   public LambdaFunction(final String name, ArrayList<ScriptValue> args,
                         final  List<ScriptValue> conditions,
                         final  ScriptScope scope) {
      super(name);
      this.conditions = new ArrayList<>();
      this.scope = scope;
      if (!args.isEmpty()) {
         for (final ScriptValue arg : args) {
            // Each parameter expression becomes a name through asString.
            names.add(arg.asString());
         }
      }

      this.conditions.addAll(conditions);
   }
}

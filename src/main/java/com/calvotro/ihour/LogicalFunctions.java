/*
 * Script built-ins or, and and not, chosen by name. Each one checks its argument count before
 * evaluating any argument in the given scope. Or and and short-circuit and return one of the
 * operand values itself rather than a boolean: or returns the first truthy operand, otherwise the
 * second; and returns the first falsy operand, otherwise the second.
 */
package com.calvotro.ihour;

import java.util.ArrayList;

public final class LogicalFunctions extends FunctionLibrary {
   @Override
   public final ScriptValue invokeFunction(String name, ScriptScope scope, ArrayList<ScriptValue> args) {
      switch (FunctionArgs.lookup(name)) {
         case OR:
            FunctionArgs.checkArgCount(FunctionName.OR, 2, args);
            ScriptValue firstOr = ((io.sentry.internal.debugmeta.c) scope.evaluator).e(scope, args.get(0));
            return firstOr.toBoolean() ? firstOr : ((io.sentry.internal.debugmeta.c) scope.evaluator).e(scope, args.get(1));
         case AND:
            FunctionArgs.checkArgCount(FunctionName.AND, 2, args);
            ScriptValue firstAnd = ((io.sentry.internal.debugmeta.c) scope.evaluator).e(scope, args.get(0));
            return firstAnd.toBoolean() ? ((io.sentry.internal.debugmeta.c) scope.evaluator).e(scope, args.get(1)) : firstAnd;
         case NOT:
            FunctionArgs.checkArgCount(FunctionName.NOT, 1, args);
            ScriptValue res = ((io.sentry.internal.debugmeta.c) scope.evaluator).e(scope, args.get(0));
            // Only not wraps its result in a new BooleanValue.
            return new BooleanValue(!res.toBoolean());

         default:
            reportUnknownFunction(name);
            throw null;
      }
   }
}

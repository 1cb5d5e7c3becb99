/*
 * Checks at run time that an object is a function of a given arity, and throws a
 * ClassCastException naming the actual and expected types when it is not. checkFunctionArity
 * derives the arity from the function interface the object implements and leaves the failure to
 * throwCastException, which builds the message.
 */
package unnamed;

public final class FunctionTypeIntrinsics {
   public static Object checkFunctionArity(Object arg, int expectedArity) {
      // Null passes and a non-Function fails. An ArityFunction reports its own arity; otherwise
      // the first matching interface in this chain gives the arity, and no match gives -1, which
      // fails any non-negative expected arity. For example, a Function3 passes when checked
      // against 3 and throws when checked against 2.
      if (arg != null
            && (!(arg instanceof Function)
               || (arg instanceof ArityFunction ? ((ArityFunction) arg).getArity()
                  : arg instanceof Function0 ? 0
                  : arg instanceof Callback3 ? 1
                  : arg instanceof SuspendFunction ? 2
                  : arg instanceof Function3 ? 3
                  : arg instanceof Function4 ? 4
                  : arg instanceof Function5 ? 5
                  : arg instanceof Function6 ? 6
                  : arg instanceof Function7 ? 7
                  : arg instanceof EightArgFunction ? 8
                  : arg instanceof Function10 ? 9
                  : arg instanceof TenArgFunction ? 10
                  : arg instanceof Function11 ? 11
                  : arg instanceof Function12 ? 12
                  : arg instanceof Function13 ? 13
                  : arg instanceof Function14 ? 14
                  : arg instanceof Function15 ? 15
                  : arg instanceof Function16 ? 16
                  : arg instanceof Function17 ? 17
                  : arg instanceof Function18 ? 18
                  : arg instanceof Function19 ? 19
                  : arg instanceof Function20 ? 20
                  : arg instanceof Function21 ? 21
                  : arg instanceof Function22 ? 22 : -1)
               != expectedArity)) {
         // The message names the target as kotlin.jvm.functions.Function followed by the arity,
         // e.g. Function2 for arity 2.
         throwCastException(arg, "kotlin.jvm.functions.Function" + expectedArity);
         // throwCastException always throws, so this statement only marks that the branch does not
         // fall through.
         throw null;
      }
      return arg;
   }

   public static void throwCastException(Object value, String targetType) {
      String typeName;
      // A null value is named "null" in the message instead of being dereferenced.
      if (value == null) {
         typeName = "null";
      } else {
         typeName = value.getClass().getName();
      }

      ClassCastException exception = new ClassCastException(StringUtils.concat3(typeName, " cannot be cast to ", targetType));
      Intrinsics.trimStackTrace(exception, FunctionTypeIntrinsics.class.getName());
      throw exception;
   }
}

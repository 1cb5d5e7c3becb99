/*
 * Builds, once at class load, a stack frame named "_COROUTINE." plus ApiClient's simple name with
 * method "_", and a class name taken from looking up class ub. If that lookup throws, the failure
 * is wrapped and a fixed BaseContinuationImpl name is used instead.
 */
package unnamed;

public final class CoroutineDebugInfo {
	
   public static final StackTraceElement traceElement;
   public static final String baseContinuationName;

   static 
   {
      Throwable boundary = new Exception();
      String boundaryName = ApiClient.class.getSimpleName();
      // Frame 0 is this static initializer, so the built frame carries this file's name and the
      // line that created the Exception.
      StackTraceElement element = boundary.getStackTrace()[0];
      traceElement = new StackTraceElement("_COROUTINE." + boundaryName, "_", element.getFileName(), element.getLineNumber());

      Object continuationName;
      try {
         continuationName = Class.forName("ub").getCanonicalName();
      } catch (Throwable e) {
         continuationName = CoroutineUtils.createFailure(e);
      }

      // When Results.exceptionOrNull finds a failure in the lookup result, the fixed name replaces
      // it before the cast to String.
      baseContinuationName = (String) (Results.exceptionOrNull(continuationName) != null
            ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            : continuationName);

      Object recoveryName;
      try {
         recoveryName = CoroutineDebugInfo.class.getCanonicalName();
      } catch (Throwable e) {
         recoveryName = CoroutineUtils.createFailure(e);
      }

      String stackTraceRecoveryName = (String) (Results.exceptionOrNull(recoveryName) != null
            ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            : recoveryName);
   }
}

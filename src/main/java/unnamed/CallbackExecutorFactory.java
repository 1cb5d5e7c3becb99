/*
 * Supplies converters for methods whose return type is Call2<Foo>, together with the call wrapper
 * those converters use. createConverter takes Foo from the return type and pairs it with the
 * factory's callback executor, or with null when the SkipExecutor annotation is present.
 * DispatchingCall forwards everything to a delegate call. The one exception is enqueue, which
 * wraps the listener in ExecutorCallback so results are handed to the executor.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;

public final class CallbackExecutorFactory extends Converter2.Factory {
   public final Executor callbackExecutor;

   public CallbackExecutorFactory(Executor callbackExecutor) {
      this.callbackExecutor = callbackExecutor;
   }

   @Override
   public final Converter2 createConverter(Type returnType, Annotation[] annotations) {
      Class rawType = TypeUtils.rawType(returnType);
      // Any raw type other than Call2 gets null, so this factory declines it.
      if (rawType != Call2.class) {
         return null;
      } else {
         Type responseType;
         if (returnType instanceof ParameterizedType) {
            // The first type argument is the response type, for example Call2<User> gives User.
            responseType = TypeUtils.parameterType(0, (ParameterizedType) returnType);
            Executor executor;
            if (TypeUtils.hasAnnotation(annotations, SkipExecutor.class)) {
               executor = null;
            } else {
               executor = this.callbackExecutor;
            }

            return new DispatchingConverter(responseType, executor);
         } else {
            // A bare Call2 carries no response type, so it is rejected.
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
         }
      }
   }

   public static final class DispatchingCall<T> implements Call2<T> {
      public final Executor callbackExecutor;
      public final Call2<T> delegate;

      public DispatchingCall(Executor callbackExecutor, Call2<T> delegate) {
         this.callbackExecutor = callbackExecutor;
         this.delegate = delegate;
      }

      @Override
      public final void enqueue(CallListener<T> callback) {
         // Only enqueue reroutes results; execute, cancel and the other methods go straight to the
         // delegate.
         this.delegate.enqueue(new ExecutorCallback(this, callback));
      }

      @Override
      public final Call2<T> clone() {
         // The delegate is cloned, while the executor is shared with this call.
         return new CallbackExecutorFactory.DispatchingCall<>(this.callbackExecutor, this.delegate.clone());
      }

      @Override
      public final void cancel() {
         this.delegate.cancel();
      }

      @Override
      public final HttpResult<T> execute() throws IOException {
         return this.delegate.execute();
      }

      @Override
      public final boolean isCanceled() {
         return this.delegate.isCanceled();
      }

      @Override
      public final Request request() {
         return this.delegate.request();
      }
   }
}

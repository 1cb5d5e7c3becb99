/*
 * Turns a service-method invocation into an HTTP call. invoke builds a fresh OkHttpCall from the
 * request factory, arguments, call factory and response converter, then hands it to adapt.
 * CallAdapted returns whatever its adapter converts the call into. The two suspend variants adapt
 * the call, take the caller's continuation from the last argument, enqueue the call with a
 * callback bound to a cancellable continuation, and return that continuation's result.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.ResponseBody;

public abstract class HttpServiceMethod<ResponseT, ReturnT> extends ServiceMethod<ReturnT> {
	/**
	 * These three fields are fixed at construction and reused for every invocation.
	 */
	public final Call.Factory callFactory;
	public final RequestFactory requestFactory;
	public final Converter<ResponseBody, ResponseT> responseConverter;
	// Subclass
	public static final class CallAdapted<ResponseT, ReturnT>
	        extends HttpServiceMethod<ResponseT, ReturnT> {
		public final Converter2<ResponseT, ReturnT> callAdapter;
		public CallAdapted(
		        RequestFactory requestFactory,
		        Call.Factory callFactory,
		        Converter<ResponseBody, ResponseT> responseConverter,
		        Converter2<ResponseT, ReturnT> callAdapter) {
			super(requestFactory, callFactory, responseConverter);
			this.callAdapter = callAdapter;
		}
		@Override
		public final ReturnT adapt(Call2<ResponseT> call, Object[] args) {
			return callAdapter.convert(call);
		}
	}
	// Subclass
	public static final class SuspendForBody<ResponseT> extends HttpServiceMethod<ResponseT, Object> {
		public final Converter2<ResponseT, Call2<ResponseT>> callAdapter;
		public SuspendForBody(
		        RequestFactory requestFactory,
		        Call.Factory callFactory,
		        Converter<ResponseBody, ResponseT> responseConverter,
		        Converter2<ResponseT, Call2<ResponseT>> callAdapter) {
			super(requestFactory, callFactory, responseConverter);
			this.callAdapter = callAdapter;
		}
		@Override
		public final Object adapt(Call2<ResponseT> call, Object[] args) {
			CoroutineContinuation coroutineContinuation;
			call = callAdapter.convert(call);
			// Suspend methods receive the continuation as the trailing argument, so args must be
			// non-empty and end with a continuation, or the index or cast fails.
			coroutineContinuation = (CoroutineContinuation) args[args.length - 1];
			// Mode 1 is passed to the cancellable continuation wrapping the intercepted caller
			// continuation.
			CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(ELXIntegerCache.intercepted(coroutineContinuation), 1);
			// The handler is given the adapted call and registered before enqueue, so it is in
			// place before any callback can complete the continuation.
			cancellable.invokeOnCancellation(new AwaitBodyCancelHandler(call));
			call.enqueue(new AwaitBodyCallback(cancellable));
			// getResult becomes the method's return value, which the suspend caller treats as
			// either the suspension marker or the result.
			Object result = cancellable.getResult();
			CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
			return result;
		}
	}
	// Subclass
	public static final class SuspendForResponse<ResponseT> extends HttpServiceMethod<ResponseT, Object> {
		public final Converter2<ResponseT, Call2<ResponseT>> callAdapter;
		public SuspendForResponse(
		        RequestFactory requestFactory,
		        Call.Factory callFactory,
		        Converter<ResponseBody, ResponseT> responseConverter,
		        Converter2<ResponseT, Call2<ResponseT>> callAdapter) {
			super(requestFactory, callFactory, responseConverter);
			this.callAdapter = callAdapter;
		}
		@Override
		public final Object adapt(Call2<ResponseT> call, Object[] args) {
			CoroutineContinuation coroutineContinuation;
			call = callAdapter.convert(call);
			coroutineContinuation = (CoroutineContinuation) args[args.length - 1];
			CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(ELXIntegerCache.intercepted(coroutineContinuation), 1);
			// Same flow as the body variant, but with the response-specific cancel handler and
			// callback types.
			cancellable.invokeOnCancellation(new AwaitResponseCancelHandler(call));
			call.enqueue(new AwaitResponseCallback(cancellable));
			Object result = cancellable.getResult();
			CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
			return result;
		}
	}
	public HttpServiceMethod(
	        RequestFactory requestFactory,
	        Call.Factory callFactory,
	        Converter<ResponseBody, ResponseT> responseConverter) {
		this.requestFactory = requestFactory;
		this.callFactory = callFactory;
		this.responseConverter = responseConverter;
	}
	@Override
	public final ReturnT invoke(Object[] args) {
		// A new OkHttpCall is built on each invocation, so calls are never shared between
		// invocations.
		return adapt(
		        new OkHttpCall<>(requestFactory, args, callFactory, responseConverter), args);
	}
	public abstract ReturnT adapt(Call2<ResponseT> call, Object[] args);
}

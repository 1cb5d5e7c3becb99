/*
 * Turns the outcome of one network call into a result plus an optional ErrorModel and passes both
 * to onResult, whose default sends the error to ApiErrorHandler. onError classifies the thrown
 * exception. onSuccess treats a null body or any errCode other than "OK" as an error, and
 * escalates certain server messages to fraud or need-auth types. A need-auth reply also wipes the
 * stored login state and restarts SplashActivity. apply merges two BaseResponse objects.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Maps transport failures and non-OK bodies to an ErrorModel and hands every outcome to onResult,
 * which subclasses override.
 */
public class ApiResponseObserver<T extends BaseResponse> extends DisposableSingleObserver<T> implements ResultCallback3<T>, ThrowingBiFunction {

    public final Context context;

    @Override
    public void onError(
            final Throwable error
    ) {

        final ServerError serverError;
        String statusCode = null;
        // Stays empty unless an HTTP response with headers exists, so ErrorModel gets an empty map
        // rather than null.
        Map<String, List<String>> headers = Collections.emptyMap();
        if (error instanceof HttpException) {
            serverError = ServerError.HTTP_EXCEPTION;

            retrofit2.Response<?> httpResult = ((HttpException) error).response();
            if (httpResult != null) {
                statusCode = String.valueOf(httpResult.raw().code());
                if (httpResult.raw().headers().size() > 0) {
                    headers = httpResult.raw().headers().toMultimap();
                }
            }
        } else if (error instanceof SocketTimeoutException) {
            // This check must come before the IOException check, since SocketTimeoutException is a
            // subclass of IOException; otherwise timeouts would be reported as NO_CONNECTION.
            serverError = ServerError.TIME_OUT_EXCEPTION;
        } else if (error instanceof IOException) {
            serverError = ServerError.NO_CONNECTION;
        } else {
            serverError = ServerError.CLIENT_EXCEPTION;
        }

        int messageId = serverError.getMessageId();
        String key = serverError.getKey();
        String errorMessage = context.getString(messageId);
        ErrorModel apiError = new ErrorModel(key, errorMessage, statusCode, headers);

        // The result is always null on this path, so overrides must check apiError before using
        // resultObj.
        onResult(null, apiError);
    }

    @Override
    public final Object apply(
            Object first,
            Object second
    ) throws Exception {
        // The first response is added into the second, which is returned; arguments that are not
        // BaseResponse throw ClassCastException.
        BaseResponse t = (BaseResponse) first;
        BaseResponse t2 = (BaseResponse) second;
        t2.addObject(t);
        return t2;
    }

    public void onSuccess(
            final T t
    ) {
        ServerError errorType = null;
        if (t == null) {
            errorType = ServerError.EMPTY_BODY;
        } else if (!"OK".equals(t.getErrCode())) {
            errorType = ServerError.INVALID_RESPONSE;
            Gson gson = AppUtils.gson;
            FraudSessionKeys fraudSessionKeys = new FraudSessionKeys();
            // Need-auth is checked after fraud, so a message found in both key sets becomes
            // NEED_AUTH_EXCEPTION.
            if (fraudSessionKeys.contains(t.getErrorMessage())) {
                errorType = ServerError.FRAUD_EXCEPTION;
            }
            NeedAuthKeys needAuthKeys = new NeedAuthKeys();
            if (needAuthKeys.contains(t.getErrorMessage())) {
                errorType = ServerError.NEED_AUTH_EXCEPTION;

                // The login flag, cached profile, cached links and child mode are cleared before
                // SplashActivity starts, so it sees a logged-out state.
                AppUtils.removePref(context, "dtislogin");

                DataCacheManager.getInstance().setUserProfile(null);
                DataCacheManager.getInstance().getLinks().clear();
                AppUtils.setChildMode(context, false);

                Intent intent = new Intent(context, SplashActivity.class);
                // CLEAR_TASK with NEW_TASK discards the existing task stack, and NEW_TASK also
                // permits starting from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }

        ErrorModel apiError = null;
        if (errorType != null) {
            int messageId = errorType.getMessageId();
            String key = errorType.getKey();
            String errorMessage = context.getString(messageId);

            // For these types the server's message, when present, replaces the localized text; t
            // is non-null here because these types are only set for a present body.
            if (
                    errorType.equals(ServerError.FRAUD_EXCEPTION) ||
                    errorType.equals(ServerError.NEED_AUTH_EXCEPTION) ||
                    errorType.equals(ServerError.INVALID_RESPONSE)
            ) {
                if (t.getMessage() != null) {
                    errorMessage = t.getMessage();
                }
            }
            apiError = new ErrorModel(key, errorMessage, null);

            FirebaseCrashlytics.getInstance().setCustomKey("Network Call Handle Error: "+key, errorMessage);
            FirebaseCrashlytics.getInstance().log(errorMessage);
        }

        // The body is passed even alongside an error, and is null for EMPTY_BODY.
        onResult(t, apiError);
    }

    public void onResult(
            T resultObj,
            ErrorModel apiError
    ) {
        ApiErrorHandler.handle(context, apiError);
    }

    public ApiResponseObserver(
            final Context context
    ) {
        this.context = context;
    }
}

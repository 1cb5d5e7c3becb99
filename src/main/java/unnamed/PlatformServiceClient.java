/*
 * Sends one request to a bound platform service and reports the reply through a listener. When the
 * service connects, its binder is wrapped in a Messenger. A message then goes out with the request
 * type, the protocol version and the application ID, and replies are routed to ReplyHandler. Every
 * outcome goes through deliverResult, which acts only while pending is true. It clears the flag
 * first, so a request gets at most one result. Send failures and disconnects deliver null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.facebook.login.GetTokenLoginMethodHandler$a;

/**
 * Base class for a connection to a platform service. Once connected it sends a request message
 * and reports the outcome to its {@link PlatformServiceClient.CompletionListener}.
 */
public abstract class PlatformServiceClient implements ServiceConnection {
    /**
     * Receives the result from {@link PlatformServiceClient} once the call has finished.
     */
    public interface CompletionListener {
    }

    public final Context context;
    public final String applicationId;
    public final int protocolVersion;
    public final ReplyHandler replyHandler;

    public int messageType;
    public int replyMessageType;

    public boolean pending;
    /**
     * Must be a GetTokenLoginMethodHandler$a, because deliverResult casts it to that type.
     */
    public CompletionListener listener;
    /**
     * Set on connect and cleared on disconnect.
     */
    public Messenger service;

    public PlatformServiceClient(final Context context, final String applicationId) {
        Context applicationContext = context.getApplicationContext();
        // Keeps the application context when there is one, so the client does not hold an
        // activity. Otherwise it falls back to the given context.
        this.context = applicationContext != null ? applicationContext : context;
        this.applicationId = applicationId;

        messageType = 65536;
        replyMessageType = 65537;
        protocolVersion = 20121101;
        replyHandler = new ReplyHandler(this);
    }

    public final void deliverResult(Bundle result) {
        if (!pending) {
            return;
        }

        pending = false;
        CompletionListener listener = this.listener;
        if (listener != null) {
            // The cast fails for any other listener type.
            GetTokenLoginMethodHandler$a getTokenLoginMethodHandler$a = (GetTokenLoginMethodHandler$a) listener;
            getTokenLoginMethodHandler$a.a(result);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        this.service = new Messenger(service);

        Bundle requestData = new Bundle();
        requestData.putString("com.facebook.platform.extra.APPLICATION_ID", applicationId);

        Message request = Message.obtain(null, messageType);
        request.arg1 = protocolVersion;
        request.setData(requestData);
        // Replies from the service arrive at replyHandler through this Messenger.
        request.replyTo = new Messenger(replyHandler);

        try {
            this.service.send(request);
        } catch (RemoteException e) {
            // A failed send ends the request with a null result instead of leaving it pending.
            deliverResult(null);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.service = null;
        try {
            this.context.unbindService(this);
        } catch (IllegalArgumentException e) {
            // Ignored: the service may not be bound.
        }
        // Runs after unbinding, so a listener still waiting gets a null result.
        deliverResult(null);
    }

}

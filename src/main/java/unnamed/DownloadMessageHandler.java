/*
 * Handles messages for one of two targets chosen by kind: 0 flushes a ListenerDispatcher's
 * entries, and any other value drives a DownloadHelper.d through message codes 1 and 2. Returning
 * true tells the Handler the message was consumed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.offline.DownloadHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class DownloadMessageHandler implements Handler.Callback {
    public final int kind;

    public final Object target;

    public DownloadMessageHandler(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                ListenerDispatcher dispatcher = (ListenerDispatcher) this.target;
                Iterator it = dispatcher.entries.iterator();
                while (it.hasNext()) {
                    ListenerDispatcher.ListenerEntry next = (ListenerDispatcher.ListenerEntry) it.next();
                    ListenerDispatcher.FlushCallback individualListener = dispatcher.flushCallback;
                    // Only live entries with gathered flags are flushed, and the builder and dirty
                    // flag are reset before onFlush, so flags added during the callback go into
                    // the fresh builder.
                    if (!next.removed && next.dirty) {
                        wj0 flags = next.flagsBuilder.b();
                        next.flagsBuilder = new wj0.a();
                        next.dirty = false;
                        individualListener.onFlush(next.listener, flags);
                    }
                    // Stops as soon as the dispatcher's queue has pending work, leaving the
                    // remaining entries unflushed for this message; true is still returned.
                    if (dispatcher.queue.hasPending()) {
                        break;
                    }
                }
                return true;
            default:
                DownloadHelper.d preparer = (DownloadHelper.d) this.target;
                boolean handled = false;
                // Once preparer.j is true, every message is left unhandled and false is returned.
                if (!preparer.j) {
                    int what = message.what;
                    if (what == 1) {
                        // A checked ExoPlaybackException is wrapped in an IOException and sent
                        // back through preparer.e as a what 2 message.
                        try {
                            DownloadHelper.a(preparer.b);
                        } catch (ExoPlaybackException e2) {
                            preparer.e.obtainMessage(2, new IOException(e2)).sendToTarget();
                        }
                    } else if (what == 2) {
                        // Sets j first, so every later message fails the check above and returns
                        // false.
                        if (!preparer.j) {
                            preparer.j = true;
                            preparer.g.sendEmptyMessage(4);
                        }
                        IOException e3 = (IOException) message.obj;
                        DownloadHelper downloadHelper = preparer.b;
                        int version = ArrayUtil.version;
                        Handler handler = downloadHelper.f;
                        Objects.requireNonNull(handler);
                        handler.post(new PrepareRunnable(downloadHelper, e3, 8));
                    } else {
                        return handled;
                    }
                    handled = true;
                }
                return handled;
        }
    }
}

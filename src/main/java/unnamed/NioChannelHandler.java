/*
 * Wraps one non-blocking selectable channel for an event loop that shares a selector object
 * (SocketFactory). It registers the channel and holds at most one accept, read and write handler
 * each, turning their presence into interest bits that are mapped onto the SelectionKey. A
 * selector loop is expected to fill readyOps and call dispatchReady. A read or write handler must
 * report its work through addOperations or it is dropped. close keeps the first reason, leaves the
 * selector, closes the channel and runs the pending tasks. The shared channels list is only
 * changed under the selector's lock.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;

public abstract class NioChannelHandler extends BaseAction implements ListenerBridge
{
	public final SocketFactory			selector;
	public ReadHandler					readHandler;
	public WriteHandler				writeHandler;
	public Runnable						acceptHandler;
	// Interest and ready bits: 1 = accepting, 4 = reading, 8 = writing
	public int								readyOps;
	public int								interestOps;
	/**
	 * Set by close; it blocks new read and write handlers but not accept handlers.
	 */
	public boolean							closed;
	public final SyncTsComponent	eventLoop;
	public final SelectableChannelHolder	channel;
	public SelectionKey						selectionKey;
	/**
	 * Progress bits reported through addOperations by the handler that is running; dispatchReady
	 * resets them before each read or write handler.
	 */
	public int									operationsDone;
	/**
	 * Null while open; holds the first close reason, which every status method reads.
	 */
	public ErrorCode				closeReason;
	/**
	 * Runnables queued through offer, run when the handler closes or is moved away.
	 */
	public final DispatchRunnable6	pendingTasks;

	public NioChannelHandler(final SocketFactory sel, final SelectableChannelHolder channel) throws IOException
	{
		selector = sel;
		readHandler = null;
		writeHandler = null;
		acceptHandler = null;
		readyOps = 0;
		interestOps = 0;
		closed = false;
		eventLoop = sel.eventLoop;
		closeReason = null;
		pendingTasks = new DispatchRunnable6();
		this.channel = channel;
		// Selectors need non-blocking channels; an already closed channel is ignored here, and
		// other I/O errors are only logged.
		try
		{
			((SelectableChannelHolder) channel).getChannel().configureBlocking(false);
		}
		catch (ClosedChannelException e)
		{
		}
		catch (IOException e)
		{
			Logger6.logWithTag("When configureing blocking: " + e, null, 138, "nio");
		}
		synchronized (sel.lock)
		{
			// A stopped selector closes the channel and refuses it, so no channel joins a loop
			// that has shut down.
			if (sel.stopped)
			{
				channel.close();
				throw new prirono.ChannelRegistrationException();
			}
			sel.channels.add(this);
			// With no selector yet, the channel is only listed and selectionKey stays null until
			// registerWithSelector runs.
			if (sel.selector != null)
			{
				if (!sel.selecting)
				{
					sel.selector.wakeup();
				}
				final WrappedSelector wrapped = sel.selector;
				final SelectableChannelHolder nioChannel = (SelectableChannelHolder) channel;
				SelectionKey key = null;
				try
				{
					// Registered with no interests at first; the handler setters add bits later.
					key = nioChannel.getChannel().register(wrapped.selector, 0);
				}
				catch (ClosedChannelException e)
				{
				}
				this.selectionKey = key;
				if (key == null)
				{
					throw new prirono.ChannelRegistrationException();
				}
				// The key carries this handler as its attachment, so a ready key can be traced
				// back to it.
				this.selectionKey.attach(this);
			}
		}
	}

	/**
	 * Only a changed bit set touches the key, which avoids needless interestOps calls and selector
	 * wakeups.
	 */
	private void updateInterest(final int interest)
	{
		if (interest != this.interestOps)
		{
			this.interestOps = interest;
			applyInterest(interest);
		}
	}

	/**
	 * Logs, without throwing, when a caller clears a slot held by another handler; the caller
	 * still clears the slot afterwards. A null on either side skips the check.
	 */
	public final void verifyDeregistration(final Object h, final Object toRemove, final String goal)
	{
		if ((toRemove != null) && (h != toRemove) && (h != null))
		{
			final String msg = "Attempt to deregister " + toRemove + " for interest " + goal + ", but current handler is " + h;
			Logger6.log(msg != null ? msg : "", 138, "OSK2");
		}
	}

	/**
	 * Runs the handlers whose bits are set in readyOps, in the order accept, read, write. A read
	 * or write handler that neither records its bit nor replaces itself is removed and its
	 * interest cleared, because a ready channel that nobody drains would wake the selector again
	 * at once.
	 */
	public final void dispatchReady()
	{
		if ((this.acceptHandler != null) && ((this.readyOps & 1) != 0))
		{
			this.acceptHandler.run();
		}
		if ((this.readHandler != null) && ((this.readyOps & 4) != 0))
		{
			final ReadHandler h = this.readHandler;
			this.operationsDone = 0;
			h.drainInput();
			// Example: readyOps 4 and a handler that reads nothing leave operationsDone at 0, so
			// the read slot is emptied and interest 12 becomes 8.
			if (((this.operationsDone & 4) == 0) && (this.readHandler == h))
			{
				Logger6.log(h + " was run for reading, but did nothing (only " + this.operationsDone + ") to justify it. Busy loop threatens!", 5, "OSK2");
				this.readHandler = (null);
				updateInterest(this.interestOps & ~4);
			}
		}
		if ((this.writeHandler != null) && ((this.readyOps & 8) != 0))
		{
			final WriteHandler h = this.writeHandler;
			this.operationsDone = 0;
			h.drainInput();
			if (((this.operationsDone & 8) == 0) && (this.writeHandler == h))
			{
				Logger6.log(h + " was run for writing, but did nothing (only " + this.operationsDone + ") to justify it. Busy loop threatens!", 5, "OSK2");
				this.writeHandler = (null);
				updateInterest(this.interestOps & ~8);
			}
		}
	}

	/**
	 * Writes the bits to the key if one exists, and wakes the active selector only when the loop
	 * is not currently selecting.
	 */
	public final void applyInterest(final int interest)
	{
		if (this.selectionKey != null)
		{
			setInterest(this.selectionKey, interest);
			if (!this.selector.selecting)
			{
				final WrappedSelector sel = this.selector.activeSelector;
				if (sel != null)
				{
					sel.wakeup();
				}
			}
		}
	}

	/**
	 * Sets this class's flags on the key as SelectionKey operations: 1 to OP_ACCEPT, 2 to
	 * OP_CONNECT, 4 to OP_READ, 8 to OP_WRITE. A cancelled key is ignored.
	 */
	public static void setInterest(final SelectionKey key, final int ops)
	{
		try
		{
			key.interestOps(((ops & 1) != 0 ? SelectionKey.OP_ACCEPT : 0) | ((ops & 2) != 0 ? SelectionKey.OP_CONNECT : 0) | ((ops & 4) != 0 ? SelectionKey.OP_READ : 0) | ((ops & 8) != 0 ? SelectionKey.OP_WRITE : 0));
		}
		catch (CancelledKeyException e)
		{
		}
	}

	/**
	 * The inverse of setInterest's mapping, for a key's ready operations.
	 */
	public static int fromNioOps(final int nioOps)
	{
		return ((nioOps & SelectionKey.OP_ACCEPT) != 0 ? 1 : 0) | ((nioOps & SelectionKey.OP_CONNECT) != 0 ? 2 : 0) | ((nioOps & SelectionKey.OP_READ) != 0 ? 4 : 0) | ((nioOps & SelectionKey.OP_WRITE) != 0 ? 8 : 0);
	}

	/**
	 * Replaces any earlier accept handler, logging if it differed, and adds bit 1; unlike the read
	 * and write setters it does not check closed.
	 */
	public final void setAcceptHandler(final Runnable run)
	{
		verifyNotRegistered(this.acceptHandler, run, "accepting");
		this.acceptHandler = run;
		updateInterest(this.interestOps | 1);
	}

	public final void clearAcceptHandler(final Runnable h)
	{
		verifyDeregistration(this.acceptHandler, h, "accepting");
		this.acceptHandler = (null);
		updateInterest(this.interestOps & ~1);
	}

	/**
	 * Cancels any old key and registers the channel again with the factory's current selector,
	 * restoring the attachment and the stored interest bits; if the channel is closed,
	 * selectionKey ends up null.
	 */
	public final void registerWithSelector()
	{
		if (this.selectionKey != null)
		{
			this.selectionKey.cancel();
		}
		final WrappedSelector wrapped = this.selector.selector;
		final SelectableChannelHolder nioChannel = (SelectableChannelHolder) this.channel;
		SelectionKey key = null;
		try
		{
			key = nioChannel.getChannel().register(wrapped.selector, 0);
		}
		catch (ClosedChannelException e)
		{
		}
		this.selectionKey = key;
		if (key != null)
		{
			this.selectionKey.attach(this);
			setInterest(this.selectionKey, this.interestOps);
		}
	}

	public final void clearReadHandler(final ReadHandler h)
	{
		verifyDeregistration(this.readHandler, h, "reading");
		this.readHandler = (null);
		updateInterest(this.interestOps & ~4);
	}

	/**
	 * Ignored after close, so a late caller cannot re-arm reading on a closed channel.
	 */
	public final void setReadHandler(final ReadHandler h)
	{
		if (!this.closed)
		{
			verifyNotRegistered(this.readHandler, h, "reading");
			this.readHandler = h;
			updateInterest(this.interestOps | 4);
		}
	}

	@Override
	public final String describeStatus()
	{
		return (this.closeReason == null) ? "Running" : this.closeReason.getValue().toString();
	}

	public final void verifyNotRegistered(final Object h, final Object toRegister, final String goal)
	{
		if ((h != null) && (h != toRegister))
		{
			Logger6.log(h + " already interested in " + goal + ". Discards in favor of " + toRegister, 5, "OSK2");
		}
	}

	public final void close(final ErrorCode why)
	{
		if (this.closeReason != null)
		{
			return;
		}
		// Setting the reason first makes isClosed, isShuttingDown and hasRunningStatus report
		// closure for the rest of the teardown.
		this.closeReason = why;
		synchronized (this.selector.lock)
		{
			this.selector.channels.remove(this);
		}
		this.closed = true;
		this.acceptHandler = (null);
		this.readHandler = (null);
		this.writeHandler = (null);
		this.interestOps = 0;
		// Clearing the key's interests before cancelling it keeps a concurrent select from
		// reporting this channel as ready again.
		applyInterest(0);
		if (this.selectionKey != null)
		{
			this.selectionKey.cancel();
		}
		this.channel.close();
		// Pending tasks run last, after the channel is closed, so they observe the final closed
		// state.
		this.pendingTasks.run();
	}

	public final void setWriteHandler(final WriteHandler w)
	{
		if (!this.closed)
		{
			verifyNotRegistered(this.writeHandler, w, "writing");
			this.writeHandler = w;
			updateInterest(this.interestOps | 8);
		}
	}

	public final void clearWriteHandler(final WriteHandler w)
	{
		verifyDeregistration(this.writeHandler, w, "writing");
		this.writeHandler = (null);
		updateInterest(this.interestOps & ~8);
	}

	@Override
	public final boolean isEmpty()
	{
		return this.pendingTasks.target == null;
	}

	@Override
	public final int getStatusCode()
	{
		// 10000 while running; otherwise the code of the close reason.
		return (this.closeReason == null) ? 10000 : this.closeReason.getCode();
	}

	/**
	 * Read and write code calls this with bit 4 or 8 to prove progress to dispatchReady; the bits
	 * accumulate until the next dispatch resets them.
	 */
	public final void addOperations(final int bitSet)
	{
		this.operationsDone |= bitSet;
	}

	@Override
	public final boolean hasRunningStatus()
	{
		return this.closeReason == null;
	}

	@Override
	public final boolean offer(final Runnable e)
	{
		return this.pendingTasks.enqueue(e);
	}

	@Override
	public final SyncTsComponent getDelegate()
	{
		return this.eventLoop;
	}

	@Override
	public final boolean isCleanShutdown()
	{
		return false;
	}

	@Override
	public final void shutdown()
	{
		close(StopError.STOP_CALLED);
	}

	@Override
	public final boolean isShuttingDown()
	{
		return this.closeReason != null;
	}

	@Override
	public final boolean isClosed()
	{
		return this.closeReason != null;
	}

	@Override
	public final boolean remove(final Runnable runnable)
	{
		return this.pendingTasks.removeRunnable(runnable);
	}

	@Override
	public final Object getReason()
	{
		return this.closeReason;
	}

	@Override
	public final void stop(final StopError reason)
	{
		close(reason);
	}
}

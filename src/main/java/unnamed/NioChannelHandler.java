package unnamed;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;

/**
 * Binds one channel to a SocketFactory's selector. Setting an accept, read or write handler sets
 * the matching interest bit, and clearing it removes the bit.
 */
public abstract class NioChannelHandler extends BaseAction implements ListenerBridge, Disposable
{
	public final SocketFactory			selector;
	public ReadHandler					readHandler;
	public WriteHandler				writeHandler;
	public Runnable						acceptHandler;
	// Interest and ready bits: 1 = accepting, 4 = reading, 8 = writing
	public int								readyOps;
	public int								interestOps;
	public boolean							closed;
	public final SyncTsComponent	eventLoop;
	public final RetryableAction			channel;
	public NioSelectionHandler			selectionKey;
	public int									operationsDone;
	public ErrorCode				closeReason;
	public final DispatchRunnable6	pendingTasks;

	public NioChannelHandler(final SocketFactory sel, final RetryableAction channel) throws IOException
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
		// The channel is switched to non-blocking before registration. A channel that is already
		// closed is ignored here, and other I/O errors are only logged.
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
		// The stopped check, the addition to the handler list and the registration all happen
		// under the factory lock, so shutdown can't interleave with them.
		synchronized (sel.lock)
		{
			// When the factory has stopped, the channel is closed before throwing, so the caller
			// is never left holding an open channel.
			if (sel.stopped)
			{
				channel.close();
				throw new prirono.a();
			}
			sel.handlers.add(this);
			if (sel.selector != null)
			{
				if (!sel.selecting)
				{
					sel.selector.wakeup();
				}
				final WrappedSelector wrapped = sel.selector;
				final SelectableChannelHolder nioChannel = (SelectableChannelHolder) channel;
				NioSelectionHandler key = null;
				try
				{
					// The channel is registered with no interest at all. Bits are added later
					// through updateInterest as handlers are set.
					key = new NioSelectionHandler(nioChannel, wrapped, nioChannel.getChannel().register(wrapped.selector, 0));
				}
				catch (ClosedChannelException e)
				{
				}
				this.selectionKey = key;
				// A null key means the channel closed during registration. Construction fails
				// rather than leave a handler without a key.
				if (key == null)
				{
					throw new prirono.a();
				}
				this.selectionKey.handler = this;
			}
		}
	}

	/**
	 * Skips the key update and the selector wakeup when the bits are unchanged.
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
	 * Only logs a mismatch, and callers clear the handler anyway. A null toRemove clears whatever
	 * is set, with no warning.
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
	 * Runs the accept, read and write handlers, in that order, for each bit set in readyOps.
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
			// Reset before each handler, which reports its progress through addOperations.
			this.operationsDone = 0;
			h.drainInput();
			// A handler that made no progress and is still installed gets dropped, so a ready
			// channel can't spin. A handler that replaced itself is not checked.
			if (((this.operationsDone & 4) == 0) && (this.readHandler == h))
			{
				Logger6.log(h + " was run for reading, but did nothing (only " + this.operationsDone + ") to justify it. Busy loop threatens!", 5, "OSK2");
				this.readHandler = (null);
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
			}
		}
	}

	/**
	 * Does nothing without a key. When the factory isn't inside a select, the active selector is
	 * woken so the new bits take effect.
	 */
	public final void applyInterest(final int interest)
	{
		if (this.selectionKey != null)
		{
			this.selectionKey.setInterest(interest);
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
	 * Cancels any old key and registers with the factory's current selector, restoring the stored
	 * interestOps. If the channel has closed, selectionKey ends up null.
	 */
	public final void registerWithSelector()
	{
		if (this.selectionKey != null)
		{
			this.selectionKey.cancel();
		}
		final WrappedSelector wrapped = this.selector.selector;
		final SelectableChannelHolder nioChannel = (SelectableChannelHolder) this.channel;
		NioSelectionHandler key = null;
		try
		{
			key = new NioSelectionHandler(nioChannel, wrapped, nioChannel.getChannel().register(wrapped.selector, 0));
		}
		catch (ClosedChannelException e)
		{
		}
		this.selectionKey = key;
		if (key != null)
		{
			this.selectionKey.handler = this;
			this.selectionKey.setInterest(this.interestOps);
		}
	}

	public final void clearReadHandler(final ReadHandler h)
	{
		verifyDeregistration(this.readHandler, h, "reading");
		this.readHandler = (null);
		updateInterest(this.interestOps & ~4);
	}

	/**
	 * Ignored once closed, so a closed handler never regains read interest.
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

	/**
	 * Only the first reason is kept, and later calls return at once.
	 */
	public final void close(final ErrorCode why)
	{
		if (this.closeReason != null)
		{
			return;
		}
		this.closeReason = why;
		synchronized (this.selector.lock)
		{
			this.selector.handlers.remove(this);
		}
		this.closed = true;
		this.acceptHandler = (null);
		this.readHandler = (null);
		this.writeHandler = (null);
		this.interestOps = 0;
		applyInterest(0);
		if (this.selectionKey != null)
		{
			this.selectionKey.cancel();
		}
		this.channel.close();
		// Runs last, after the channel is closed, so queued tasks already see isClosed() as true.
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
		// Gives 10000 while open; after close, the close reason supplies the value.
		return (this.closeReason == null) ? 10000 : this.closeReason.getCode();
	}

	/**
	 * Uses the same bit values as interestOps (4 for read, 8 for write) and is checked by
	 * dispatchReady.
	 */
	public final void addOperations(final int bitSet)
	{
		this.operationsDone |= bitSet;
	}

	@Override
	public final boolean isTerminal()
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

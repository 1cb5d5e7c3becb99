/*
 * Runs the select loop for one SocketFactory. It opens a selector, registers the factory's
 * channels with it again, then selects in a loop, posting the factory to its host and waiting on
 * dispatchSignal before the next select. A select error or a long run of empty selects leads to a
 * rebuild. Five errors in a row or a failed rebuild end the loop as SELECTOR_FAILED, and a stop or
 * a refused post ends it as STOP_CALLED. On exit it closes the selector and posts a ThreadExitTask
 * carrying the status, plus the registered channels only on failure.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.Selector;
import java.util.Objects;

/**
 * Thread started by a socket factory, looping doing selects
 *
 */
public final class SelectorThread extends NamedThread
{
	public final SocketFactory factory;

	public SelectorThread(SocketFactory factory)
	{
		super(factory.host.name + ":select");
		this.factory = factory;
	}

	/**
	 * Returns false only when opening a new selector throws IOException; by then the old selector
	 * is already closed and factory.selector is null.
	 */
	public boolean rebuildSelector()
	{
		WrappedSelector newSelector;

		synchronized(factory.lock)
		{
			if(factory.selector != null)
			{
				factory.selector.close();
				factory.selector = null;
			}
			factory.selectorKeys = null;
		}

		try
		{
			Objects.requireNonNull(factory.config);
			newSelector = new WrappedSelector(Selector.open());
		}
		catch(IOException e)
		{
			Logger6.logWithTag(e, "Could not create new selector!", 5, "TcpSel");
			return false;
		}

		synchronized(factory.lock)
		{
			factory.selector = newSelector;
			// The old selector was closed above, so every channel is registered again with the new
			// one while the lock is still held.
			ChannelIterator itor = factory.channels.iterator();
			while(itor.hasNext())
				((NioChannelHandler) itor.next()).registerWithSelector();
		}
		// Let the host know about the new selector
		DispatchRunnable creator = new DispatchRunnable(this, newSelector, 2);
		factory.host.post(creator);
		return true;
	}

	@Override
	public void execute()
	{
		// failureCount counts select errors in a row and emptySelectCount empty selects in a row;
		// any select that returns clears failureCount.
		int emptySelectCount = 0;
		int failureCount = 0;
		Logger6.log("Select thread started for factory" + " " + factory.config, 15, "TcpSel");

		ErrorCode completed = CurveParams.PRIMARY_PARAMS;
		try
		{
			if(!rebuildSelector())
			{
				factory.failed = true;
				completed = SocketFactory.SELECTOR_FAILED;
			}
			else
			{
				for(;;)
				{
					if(!factory.isRunning())
					{
						completed = StopError.STOP_CALLED;
						break;
					}
					Runnable cihToDeregister = null;
					synchronized(factory.lock)
					{
						// The pending task is taken and cleared under the lock, so each one is
						// posted once, after the select below returns or fails.
						if(factory.pendingDeregistration != null)
						{
							factory.selector.wakeup();
							cihToDeregister = factory.pendingDeregistration;
							factory.pendingDeregistration = null;
						}
					}
					try
					{
						factory.lastSelect = (RingBuffer) factory.selector.select();
					}
					catch(IOException selectError)
					{
						if(!factory.isRunning())
						{
							completed = StopError.STOP_CALLED;
							break;
						}
						Logger6.logWithTag(selectError, "Select failed for " + factory.selector + ": ", 138, "TcpSel");
						if(cihToDeregister != null)
							factory.host.post(cihToDeregister);

						// Errors one to four each try a rebuild; the fifth error in a row gives up
						// without one.
						if(++failureCount >= 5)
						{
							Logger6.log(failureCount + " consecutive selector failures. Give up!", 10, "TcpSel");
							factory.failed = true;
							completed = SocketFactory.SELECTOR_FAILED;
							break;
						}

						if(rebuildSelector())
							continue;

						factory.failed = true;
						completed = SocketFactory.SELECTOR_FAILED;
						break;
					}

					if(cihToDeregister != null)
						factory.host.post(cihToDeregister);

					if(factory.lastSelect.size == 0)
					{
						failureCount = 0;
						// A selector that keeps returning nothing may be spinning; build a new one.
						if(++emptySelectCount >= 1000)
						{
							Logger6.log(
											"Selector is probably spinning. Recreate it as workaround for jdk bug", 10,
											"TcpSel");
							// Reached on the 1000th empty select in a row; a successful rebuild
							// restarts that count at zero.
							if(!rebuildSelector())
							{
								factory.failed = true;
								completed = SocketFactory.SELECTOR_FAILED;
								break;
							}
							emptySelectCount = 0;
						}
					}
					else
					{
						emptySelectCount = 0;
						failureCount = 0;
						// When the host accepts the post, the thread blocks until dispatchSignal
						// yields a permit, so no new select starts before then.
						if(factory.host.post(factory))
							factory.dispatchSignal.acquireUninterruptibly();
						else
						{
							// The host did not accept the work, so stop selecting
							completed = StopError.STOP_CALLED;
							break;
						}
					}
				}
			}
		}
		catch(Throwable e)
		{
			NioChannelHandler[] wakeUpStorage;
			if(completed == SocketFactory.SELECTOR_FAILED)
			{
				synchronized(factory.lock)
				{
					wakeUpStorage = new NioChannelHandler[factory.channels.storage.count];
					factory.channels.copyTo(wakeUpStorage);
				}
			}
			else
				wakeUpStorage = new NioChannelHandler[0];

			if(factory.selector != null)
				factory.selector.close();
			factory.host.post(new ThreadExitTask(this, wakeUpStorage, completed, 1));
			Logger6.log(factory + ": select thread" + " exits with status " + factory.getStatus(), 15,
							"TcpSel");
			throw e;
		}

		NioChannelHandler[] channels = null;
		// Only a selector failure hands over the registered channels
		if(completed == SocketFactory.SELECTOR_FAILED)
		{
			synchronized(factory.lock)
			{
				// Copying under the lock keeps the array length and the copied channels
				// consistent.
				channels = new NioChannelHandler[factory.channels.storage.count];
				factory.channels.copyTo(channels);
			}
		}
		else
			channels = new NioChannelHandler[]{};

		if(factory.selector != null)
			factory.selector.close();

		// Hand the collected channels and the exit status to the host
		factory.host.post(new ThreadExitTask(this, channels, completed, 1));
		Logger6.log(factory + ": select thread" + " exits with status " + factory.getStatus(), 15, "TcpSel");
	}
}

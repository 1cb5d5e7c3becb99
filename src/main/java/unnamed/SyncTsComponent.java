/*
 * Runs a named component's work on one worker thread. postTask queues work from that thread,
 * postFromAnyThread queues it from other threads under the channel monitor and wakes the channel,
 * and scheduleDelayed keeps timed runnables in a heap keyed by run time that cancel can remove
 * from. Status codes drive the lifecycle: the constructor sets 10003, start proceeds only from
 * that status, and stop or onShutdown hand a StopError to the listener through a kind-3
 * DispatchRunnable. Unless the host's type or attribute turns it off, each component is also
 * registered with one shared watchdog thread that is started on first use.
 */
package unnamed;

import java.util.Objects;

public final class SyncTsComponent extends AbstractComponent {
   public static final ObjectLock ALL_COMPONENTS = new ObjectLock("SyncTSComponent.allComponents");
   public static final ObjectHashMap EMPTY_MAP = new ObjectHashMap();
   public static final ArrayPool DEFAULT_PAIR = new ArrayPool(1, 2);
   /**
    * Set by start; isOnWorkingThread compares the current thread with it, and checkThread and
    * postFromAnyThread rely on that test.
    */
   public WorkerThread mainLoop;
   public long accumulatedDelay;
   public BaseSyncObject activeChannel;
   public final ObjectHashMap cachedEntries;
   public PlaybackControl listener;
   public int mode;
   public final FieldPath fieldPath;
   public final String name;
   public final ClientSession host;
   public final BaseSyncObject channel;
   /**
    * Floor for new run times in scheduleDelayed, so a new task never gets a time at or before this
    * value.
    */
   public long lastScheduledTime;
   public final WatchdogThread watchdog;
   public boolean stopped;
   public int depth;
   public final RunOnceListener queue;
   /**
    * Filled by postTask on the worker thread, without locking.
    */
   public final RingBuffer taskQueue;
   /**
    * Filled by postFromAnyThread from other threads while the channel monitor is held.
    */
   public final RingBuffer pendingQueue;
   public PriorityLevel priorityLevel;
   public Runnable pendingCallback;
   public boolean immortal;
   public int debugBudget;
   public long lastStart;
   public long scheduledTime;
   public long lastStop;
   public long pendingTime;
   public long lastPollTime;
   public final ObjectSet idleTasks;
   public long pendingToken;
   public boolean closing;
   public final RingBuffer backlog;
   public boolean paused;
   public boolean started;
   public ComponentTask componentTask;
   public long lastRunTime;
   public long baseTime;
   public SocketContext timerHandle;
   public Dispatcher timeSource;
   /**
    * Maps each runnable to its TimedLocator and keeps a heap ordered by run time, plus a pool of
    * spare locators that cancel refills only while it holds fewer than 16.
    */
   public final OrderedHashMap delayedTasks;
   public long nextWakeTime;
   public boolean reentrant;
   public long startMillis;
   public long lastUpdate;
   public long lastLog;
   public long lastNotification;

   public SyncTsComponent(final ClientSession host, final String name, final int mode, final BaseSyncObject channel, final FieldPath fieldPath) {
      super(channel);
      this.queue = new RunOnceListener();
      this.delayedTasks = new OrderedHashMap();
      this.taskQueue = new RingBuffer(16);
      this.pendingQueue = new RingBuffer(16);
      this.idleTasks = new ObjectSet();
      this.backlog = new RingBuffer(0);
      this.lastPollTime = -1L;
      this.nextWakeTime = -1L;
      this.stopped = false;
      this.immortal = false;
      this.closing = false;
      this.cachedEntries = new ObjectHashMap(5);
      this.started = false;
      this.componentTask = new ComponentTask(this, 9);
      this.paused = false;
      this.lastRunTime = 0L;
      this.accumulatedDelay = 0L;
      this.lastStart = 0L;
      WatchdogThread watchdogThread = null;
      this.pendingCallback = null;
      this.pendingToken = -1L;
      this.debugBudget = 0;
      this.reentrant = false;
      this.depth = 0;
      this.priorityLevel = PriorityLevel.NORMAL;
      this.channel = channel;
      this.activeChannel = channel;
      this.mode = mode;
      this.host = host;
      this.name = name;
      this.fieldPath = fieldPath;
      // start proceeds only when updateStatus reports this status as the previous one.
      this.updateStatus(10003);
      Category config = host.createSummary();
      // The watchdog is on by default except for these host types
      if (ParsingHelpers.getBooleanAttribute(config, "UseWatchdogThread", config.getHostType() != HostType.EMBEDDED && config.getHostType() != HostType.BACKGROUND && config.getHostType() != HostType.RESTRICTED)) {
         // The shared watchdog is created and started once under creationTracker; later components
         // reuse the same instance.
         synchronized(WatchdogThread.creationTracker) {
            if (WatchdogThread.instance == null) {
               WatchdogThread.instance = new WatchdogThread();
               WatchdogThread.instance.start();
            }
         }

         WatchdogThread shared = WatchdogThread.instance;
         synchronized(shared.lock) {
            shared.threads.matches(this);
         }

         DispatchRunnable4 task = new DispatchRunnable4(shared, this, 1);
         boolean deferred;
         // While the component still collects deferred tasks, registration with the watchdog waits
         // in that list; otherwise it runs at once, outside the lock.
         synchronized(this.lock) {
            deferred = this.deferredTasks != null;
            if (deferred) {
               this.deferredTasks.matches(task);
            }
         }

         if (!deferred) {
            task.run();
         }

         watchdogThread = WatchdogThread.instance;
      }

      this.watchdog = watchdogThread;
   }

   public static final SyncTsComponent create(final ClientSession host, final String name, final int mode, FieldPath fieldPath) {
      DefaultSyncObject syncObject = new DefaultSyncObject(host);
      // Without a field path, one is built from the host trailer with the component name added
      // through withSegment.
      if (fieldPath == null) {
         fieldPath = host.createTrailer().withSegment(5, name);
      }

      return new SyncTsComponent(host, name, mode, syncObject, fieldPath);
   }

   /**
    * Resets baseTime to the channel's current clock and clears nextWakeTime; scheduleDelayed
    * measures delays from this baseTime.
    */
   public static long initBaseTime(final SyncTsComponent component) {
      component.baseTime = ((DefaultSyncObject)component.channel).currentTime();
      component.nextWakeTime = -1L;
      return component.baseTime;
   }

   @Override
   public final Object onShutdown(final int status, Object result) {
      if (this.immortal) {
         Logger6.log(this + " should be immortal but shuts down now with " + result, 5, "syncts");
      }

      PlaybackControl control = this.listener;
      if (control != null) {
         StopError error = StopError.STOP_CALLED;
         this.postFromAnyThread(new DispatchRunnable(this, error, 3));
      }

      return result;
   }

   /**
    * Keeps one component per factory and replaces a missing or shutting-down entry with a new one,
    * except after stopped is set, when it returns null. A null from the factory is not cached, so
    * the next call asks the factory again.
    */
   public final CombinedRequestSource getComponent(ComponentFactory factory) {
      this.checkThread();
      CombinedRequestSource component = (CombinedRequestSource)this.cachedEntries.get(factory);
      if (component == null || component.isShuttingDown()) {
         if (this.stopped) {
            return null;
         }

         component = factory.createFor(this);
         if (component != null) {
            this.cachedEntries.put(factory, component);
         }
      }

      return component;
   }

   /**
    * Run times are absolute: baseTime plus the delay, with negative delays clamped to 0, then
    * moved past lastScheduledTime if needed. For example, baseTime 1000, delay 50 and
    * lastScheduledTime 1100 give 1050, which is not later than 1100, so the task runs at 1101.
    * Delays above 2592000000 fail an assertion but are still scheduled.
    */
   public final void scheduleDelayed(final long delay, final Runnable runnable) {
      this.checkThread();
      if (delay > 2592000000L) {
         Assertions.check(false, "Attempt to schedule with a delay of " + ParsingHelpers.formatDuration(delay));
      }

      long clampedDelay = delay < 0L ? 0L : delay;
      long dueTime = this.baseTime + clampedDelay;
      long lastScheduled = this.lastScheduledTime;
      long runTime;
      if (dueTime <= lastScheduled) {
         runTime = 1L + lastScheduled;
      } else {
         runTime = dueTime;
      }

      OrderedHashMap tasks = this.delayedTasks;
      Long time = new Long(runTime);
      TimedLocator existing = (TimedLocator)tasks.entries.get(runnable);
      // A runnable that is already scheduled keeps its locator and only gets the new time, so each
      // runnable has at most one entry.
      if (existing != null) {
         existing.setTime(time);
         LocatorHeap heap = tasks.order;
         heap.siftDown(heap.indexOfLocator(existing));
      } else {
         TimedLocator locator;
         // Reuses a locator that cancel returned to the pool instead of allocating a new one.
         if (tasks.hashes.isEmpty()) {
            locator = new TimedLocator(time, runnable);
         } else {
            locator = (TimedLocator)tasks.hashes.removeFirst();
            locator.setRunnable(runnable);
            locator.setTime(time);
         }

         tasks.entries.put(runnable, locator);
         LocatorHeap heap = tasks.order;
         Objects.requireNonNull(heap);
         if (!locator.belongsTo(null)) {
            throw new RuntimeException("Locator already belongs to a heap: " + locator);
         }

         locator.setHeap(heap);
         // The heap array is 1-based; grow it once the last slot is taken
         if (++heap.size == heap.heap.length) {
            int capacity = 16;
            while (true) {
               int size = heap.size;
               if (capacity > size) {
                  HeapLocator[] oldItems = heap.heap;
                  int count = size - (oldItems.length == size ? 1 : 0);
                  HeapLocator[] newItems = new HeapLocator[capacity];
                  System.arraycopy(oldItems, 1, newItems, 1, count);
                  heap.heap = newItems;
                  break;
               }

               capacity += capacity;
            }
         }

         // The new locator takes the last slot and is sifted up to its place by run time.
         locator.setIndex(heap.size);
         HeapLocator[] items = heap.heap;
         int size = heap.size;
         items[size] = locator;
         heap.siftUp(size);
      }
   }

   public final void start(PlaybackControl control) {
      // updateStatus returns the previous status, so a second start, or one after shutdown, only
      // logs and returns.
      if (this.updateStatus(10000) != 10003) {
         Logger6.log(this + " is started twice or shutdown already: " + this.describeState(), 5, "syncts");
         return;
      }

      this.timeSource = this.host.createFooter();
      this.listener = control;
      this.mainLoop = new WorkerThread(this);
      boolean accepted;
      // Registration happens under the lock, and only if the component is not already shut down;
      // the worker loop is initialized afterwards, outside the lock, and only when registration
      // went ahead.
      synchronized(this.lock) {
         accepted = false;
         if (!this.isShutdown()) {
            ++this.startCount;
            if (!this.registry.register(this)) {
               Assertions.check(false, "id exists: " + this);
            }

            accepted = true;
         }
      }

      if (!accepted) {
         return;
      }

      this.mainLoop.initialize();
   }

   /**
    * Meant for the worker thread; checkThread only logs a wrong caller, so the add still happens.
    * While debugBudget is positive, each call logs the runnable and uses up one unit.
    */
   public final void postTask(Runnable runnable) {
      this.checkThread();
      if (this.debugBudget > 0) {
         Logger6.log("Scheduling " + runnable + " in " + this.name, 148, "syncts");
         --this.debugBudget;
      }

      this.taskQueue.add(runnable);
   }

   public final boolean postFromAnyThread(final Runnable runnable) {
      boolean posted;
      // Returns false only when another thread posts after shutdown; that runnable is then
      // dropped.
      if (this.isOnWorkingThread()) {
         this.postTask(runnable);
         posted = true;
      } else {
         BaseSyncObject channel;
         if (this.debugBudget > 0) {
            Logger6.log("Scheduling(MT) " + runnable + " in " + this.name, 148, "syncts");
            --this.debugBudget;
         }

         channel = this.channel;
         synchronized(channel) {
            if (this.isShutdown()) {
               Logger6.log("Someone did a scheduleMT after " + this + " is shutdown: " + runnable, 10, "syncts");
               posted = false;
            } else {
               this.pendingQueue.add(runnable);
               ((DefaultSyncObject)this.activeChannel).notify();
               posted = true;
            }
         }
      }

      return posted;
   }

   // Only logs when called from a thread other than the worker thread
   public final void checkThread() {
      Object owner = null;
      if (!this.isOnWorkingThread()) {
         if (this.isOnWorkingThread()) {
            return;
         }

         Logger6.log("Wrong working thread '" + NamedThread.currentName() + "' for " + owner + " in synctscomponent " + this, 5, "syncts");
      }

   }

   public final SocketContext getTimer() {
      if (this.timerHandle == null) {
         this.timerHandle = new SocketContext(this.host.createIndex(), this);
      }

      return this.timerHandle;
   }

   /**
    * Removes the runnable from both the map and the heap, and returns true only if it was
    * scheduled. Its locator goes back to the pool, with time and runnable cleared, while the pool
    * holds fewer than 16.
    */
   public final boolean cancel(Runnable runnable) {
      OrderedHashMap tasks = this.delayedTasks;
      Object removed = null;
      TimedLocator locator = (TimedLocator)tasks.entries.remove(runnable);
      if (locator != null) {
         LocatorHeap heap = tasks.order;
         heap.removeLocator(locator);
         removed = locator.getRunnable();
         RingBuffer pool = tasks.hashes;
         if (pool.size < 16) {
            pool.add(locator);
            locator.setTime(null);
            locator.setRunnable(null);
         }
      }

      boolean cancelled;
      if (removed != null) {
         cancelled = true;
      } else {
         cancelled = false;
      }

      return cancelled;
   }

   @Override
   public final String toString() {
      return "component '" + this.name + "'";
   }

   @Override
   public final void stop(final StopError error) {
      // updateStatus returns the previous status, and nothing more happens if the component was
      // already shut down or stopping. A component still in its constructor status 10003 is
      // stopped at once; a started one gets the stop delivered on its worker thread.
      int previous = this.updateStatus(10007);
      if (!StatusCodes.isShutdownCode(previous) && previous != 10007) {
         Logger6.log(this + " was stopped", 15, "syncts");
         if (previous == 10003) {
            this.onStopBeforeStart(error);
         } else {
            this.postFromAnyThread(new DispatchRunnable(this, error, 3));
         }
      }
   }

   /**
    * Compares the calling thread with mainLoop, which start sets.
    */
   public final boolean isOnWorkingThread() {
      return NamedThread.current() == this.mainLoop;
   }
}

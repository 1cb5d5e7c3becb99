/*
 * Runs a watchdog over the SyncTsComponent objects in threads, reporting any whose
 * accumulatedDelay counter has not moved between rounds through the log and priorityLevel.onStall.
 * Components call wake to record themselves in pendingThread and rouse a sleeping watchdog. Each
 * round snapshots threads under lock, checks each component under its channel, then waits about 30
 * seconds in six 5-second sleeps; if no component called wake or was found running, the watchdog
 * sleeps on lock until the next wake.
 */
package unnamed;

public final class WatchdogThread extends NamedThread
{
  public static final ObjectLock creationTracker = new ObjectLock( "WatchdogThread creation" );

  public static WatchdogThread instance;

  public final ObjectLock lock = new ObjectLock( this );

  public final ObjectSet threads = new ObjectSet();
  public final Clock clock = new Clock();

  public SyncTsComponent pendingThread;

  public boolean sleeping = false;

  public WatchdogThread()
  {
    super( "watchdog" );

  }

  @Override
  public void execute()
  {
    int bored = 0;
    SyncTsComponent detectedStallingThread = null;
    main_loop: for( ;; )
    {
      var prev = clock.now();
      sleepMillis( 300 );
      // busy is set only after a round that ended with a pending component, so stalls are reported
      // only on the round that follows such activity.
      boolean busy = false;
      round_loop: for( ;; )
      {
        Logger6.log( "Watchdog thread walks its round" + ( detectedStallingThread == null ? "" : " (" + detectedStallingThread.name + " has been active)" ), 100, "watchdog" );
        Object[] threads;
        synchronized( lock )
        {
          threads = this.threads.toArray();
        }
        var now = clock.now();
        int dt = (int) (now - prev);
        for( int i = 0; i < threads.length; i++ )
        {
          var e = (SyncTsComponent) threads[i];
          boolean running = false;
          // Components with status 10003 or no mainLoop are left unchecked.
          if( e.status != 10003 && e.mainLoop != null )
            synchronized( e.channel )
            {
              // The counter did not move since the previous round: report the thread as busy looping.
              if( busy && e.accumulatedDelay == e.pendingToken )
              {
                boolean detected;
                var s = e.mainLoop.describe();
                Logger6.log( e + " seems to be busy looping.\n" + (e.lastStart - e.scheduledTime) + " slices in last " + dt + " ms.\n" + (e.lastStop - e.pendingTime) + " tasks started in last "
                    + dt + " ms.\n"
                    + ( e.paused ? "Working thread claims to be idling\n" : "" ) + "Idler is " + e.activeChannel + "\n"
                    + "Last task started is " + e.pendingCallback +
                    ( ( s == null ) ? "" : "\n" + s + "\n(Deobfuscation file: android-sdk-1808080@v334.map)" ), 12, "syncts" );
                // True when lastStop has not moved, that is, no task started since the previous
                // round.
                detected = e.lastStop == e.pendingTime;
                // depth counts consecutive stalled rounds and returns to 0 once the counter moves.
                int depth = ++e.depth;
                e.priorityLevel.onStall( e, s, depth, detected);
              }
              else
                e.depth = 0;
              // Snapshot the counters so the next round compares against them.
              e.pendingToken = e.accumulatedDelay;
              e.scheduledTime = e.lastStart;
              e.pendingTime = e.lastStop;
              if( e.paused )
                e.activeChannel.notify();
              running = !e.paused;
            }
          if( running )
            pendingThread = e;
        }
        prev = now;
        var last = now;
        var i = 0;
        for( ;; )
        {
          if( i >= 6 ) break;
          sleepMillis( 5000 );
          var current = clock.now();
          // A sleep that overran by more than 6666 ms restarts the round after the rest of the
          // 30-second window, at least 300 ms, and clears busy so the gap is not reported as a
          // stall. Example: now 0 and current 12000 give an 18000 ms sleep.
          if( current - last > 6666 )
          {
            long delta = 30000 + now - current;
            if( delta > 300 )
              sleepMillis( delta );
            else
              sleepMillis( 300 );
            busy = false;
            continue round_loop;
          }
          last = current;
          i++;
        }
        synchronized( lock )
        {
          detectedStallingThread = pendingThread;
          pendingThread = null;
          if( detectedStallingThread != null )
            bored = 0;
          else if( ++bored >= 0 )
          {
            Logger6.log( "Watchdog thread is bored and goes to sleep", 100, "watchdog" );
            sleeping = true;
            lock.waitMillis( 0 );
            sleeping = false;
            continue main_loop;
          }
          busy = true;
        }
      }
    }
  }

  public boolean wake( SyncTsComponent caller )
  {
    // Returns false without locking when another caller is already pending.
    if( pendingThread != null ) return false;
    synchronized( lock )
    {
      pendingThread = caller;
      if( sleeping )
      {
        Logger6.log( "Watchdog thread awakened by " + caller, 100, "watchdog" );
        lock.notify();
      }
    }
    return true;
  }

}

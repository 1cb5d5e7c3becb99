/*
 * Runs a set of Runnables held in an IndexedHashSet, once: the only constructor sets oneShot to
 * true, so the first fire detaches the set and later calls to fire or run find null and do
 * nothing. toString then reports "fired" in place of the listener count.
 */
package unnamed;

public final class RunOnceListener implements Runnable {
   public IndexedHashSet listeners;
   public final boolean oneShot;

   public RunOnceListener() {
      this.listeners = new IndexedHashSet(4);
      this.oneShot = true;
   }

   public final void fire() {
      IndexedHashSet current = this.listeners;
      if(current != null) {
         // An empty set is dropped too, so it still counts as fired.
         if(current.isEmpty()) {
            if(this.oneShot) {
               this.listeners = null;
            }

         } else {
            Filter2 toRun = this.listeners;
            if(this.listeners.size() == 1) {
               Runnable single = (Runnable)this.listeners.getFirst();
               // The set is detached before the listener runs, so a fire from inside that listener
               // returns at once.
               if(this.oneShot) {
                  this.listeners = null;
               }

               single.run();
            } else {
               if(this.oneShot) {
                  this.listeners = null;
               } else {
                  // Iterate over a copy since the set stays in use
                  toRun = new RingBuffer(this.listeners.toArray());
               }

               // The cursor matches toRun's type: a copied RingBuffer, or the detached set itself.
               ChannelIterator cursor = toRun instanceof RingBuffer ? ((RingBuffer) toRun).iterator() : ((IndexedHashSet) toRun).elementIterator();

               while(cursor.hasNext()) {
                  ((Runnable)cursor.next()).run();
               }
            }

         }
      }
   }

   @Override
   public final String toString() {
      if(this.listeners == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("Listener(");
         builder.append(super.toString());
         builder.append(",");
         builder.append(this.oneShot);
         builder.append(",fired)");
         return builder.toString();
      } else {
         return MediaPlaybackHelper.appendAndBuild(new StringBuilder("Listener(").append(super.toString()).append(",").append(this.oneShot).append(","), this.listeners.size(), ")");
      }
   }

   @Override
   public final void run() {
      this.fire();
   }
}

/*
 * Sequence helpers. toList drains the iterator into an ArrayList and passes the result to
 * AppUtils2.toSmallList. filter checks that the predicate is not null and wraps the sequence
 * lazily in a FilteringSequence, so nothing is evaluated until iteration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class SequenceOpsKt extends IteratorSequencesKt {
   public static final <T> List<T> toList(TypedIterable<? extends T> $this$toList) {
      ArrayList list = new ArrayList<>();
      Iterator iterator = $this$toList.iterator();

      while(iterator.hasNext()) {
         Object element$iv = iterator.next();
         list.add(element$iv);
      }

      return AppUtils2.toSmallList((List)list);
   }

   public static final <T> TypedIterable<T> filter(TypedIterable<? extends T> $this$filter, UnaryFunction<? super T, Boolean> predicate) {
      Intrinsics.checkNotNullParameter(predicate, "predicate");
      // Only the predicate is checked here; the receiver is not.
      return new FilteringSequence<>($this$filter, predicate);
   }
}

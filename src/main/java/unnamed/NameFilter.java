/*
 * Holds Option entries matched by dash-stripped name, plus a list of names that addRecentName only
 * appends to, duplicates included; both lists are serialized with the object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class NameFilter implements Serializable {
   private static final long serialVersionUID = 1L;
   public LinkedList recentNames = new LinkedList();
   public ArrayList entries = new ArrayList();

   /**
    * Strips dashes from name, then takes the first entry whose primaryId or secondaryId equals the
    * result; a found entry yields true.
    */
   public final boolean isListed(String name) {
      String normalized = AppUtils2.stripDashes(name);
      Option match = null;
      Iterator iterator = this.entries.iterator();
      Option option;
      while(true) {
         if(!iterator.hasNext()) {
            break;
         }

         option = (Option)iterator.next();
         if(normalized.equals(option.primaryId) || normalized.equals(option.secondaryId)) {
            match = option;
            break;
         }
      }

      return this.entries.contains(match);
   }

   public final void addRecentName(String name) {
      recentNames.add(name);
   }
}

/*
 * Mutable record of a track sample's key, timing, size, count and flags, with an optional
 * read-only item list. equals compares every field and then the items in order, while hashCode
 * uses only key, so equal samples always hash alike.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class TrackSample
{
  /**
   * Shared zero-length array.
   */
  public static final TrackSample EMPTY[] = new TrackSample[0];

  public List items;

  public int count;

  public String key;

  public long sizeBytes;

  public long offsetMs;

  public long startMs;

  public long endMs;

  public long durationMs;

  public boolean ready;

  public boolean muted;

  public boolean locked;

  public boolean dirty;

  public boolean visible;

  public boolean active;
  public boolean hidden;
  public boolean enabled;

  /**
   * Copies items into a new list wrapped read-only, so later changes to the source do not show
   * here; null clears the list.
   */
  public void setItems( Iterable<? extends SampleItem> items )
  {
    if( items != null )
    {
      LinkedList arr = new LinkedList();
      for( var item : items )
        arr.addLast( item );
      this.items = Collections.unmodifiableList( arr );
    }
    else
      this.items = null;
  }

  @Override
  public boolean equals( Object obj )
  {
    if( this == obj ) return true;
    if( obj == null ) return false;
    // Requires the exact class rather than an instanceof match.
    if( TrackSample.class != obj.getClass() ) return false;
    TrackSample other = (TrackSample) obj;
    if( !Objects.equals( key, other.key ) ) return false;
    if( this.active != other.active ) return false;
    if( this.visible != other.visible ) return false;
    if( this.enabled != other.enabled ) return false;
    if( this.locked != other.locked ) return false;
    if( this.hidden != other.hidden ) return false;
    if( this.dirty != other.dirty ) return false;
    if( this.startMs != other.startMs ) return false;
    if( this.endMs != other.endMs ) return false;
    if( this.durationMs != other.durationMs ) return false;
    if( this.muted != other.muted ) return false;
    if( this.count != other.count ) return false;
    if( this.ready != other.ready ) return false;
    if( this.offsetMs != other.offsetMs ) return false;
    if( this.sizeBytes != other.sizeBytes ) return false;
    // Both lists null counts as equal; exactly one null does not.
    if( this.items == null )
    {
      if( other.items != null ) return false;
    }
    else if( other.items != null )
    {
      Iterator it = this.items.iterator();
      Iterator ot = other.items.iterator();
      // Elements are compared pairwise with equals; a length difference fails, e.g. [a, b] against
      // [a, b, c] returns false at the final hasNext check.
      while( it.hasNext() )
        if( !ot.hasNext() || !it.next().equals( ot.next() ) )
          return false;
      if( ot.hasNext() ) return false;
    }
    else
      return false;
    return true;
  }

  @Override
  public int hashCode()
  {
    return key == null ? 0 : key.hashCode();
  }
}

/*
 * An immutable description of one media period span: its id, start, end and duration in
 * microseconds, a content position, and four flags. The constructor enforces rules on how the
 * flags combine. The copy methods replace one bound and keep everything else, and equals and
 * hashCode cover every field.
 */
package unnamed;

public final class MediaPeriodInfo {
  public final androidx.media3.exoplayer.source.i.b periodId;
  
  public final long startPositionUs;
  
  public final long endPositionUs;
  
  public final long durationUs;
  
  public final long contentPositionUs;
  
  public final boolean isPlaceholder;
  
  public final boolean isLastInPeriod;
  
  public final boolean isFollowedByTransition;
  
  public final boolean isAd;
  
  public MediaPeriodInfo(androidx.media3.exoplayer.source.i.b periodId, long startPositionUs, long endPositionUs, long durationUs, long contentPositionUs, boolean isPlaceholder, boolean isLastInPeriod, boolean isFollowedByTransition, boolean isAd) {
    // Each check holds only when the flags agree: an ad must be last in its period, a transition
    // may follow only a period marked last, and a placeholder can be none of last, followed by
    // transition or ad. Example: isPlaceholder and isAd both true fails the third check.
    Assertions2.checkArgument((!isAd || isLastInPeriod));
    Assertions2.checkArgument((!isFollowedByTransition || isLastInPeriod));
    Assertions2.checkArgument((!isPlaceholder || (!isLastInPeriod && !isFollowedByTransition && !isAd)));
    this.periodId = periodId;
    this.startPositionUs = startPositionUs;
    this.endPositionUs = endPositionUs;
    this.durationUs = durationUs;
    this.contentPositionUs = contentPositionUs;
    this.isPlaceholder = isPlaceholder;
    this.isLastInPeriod = isLastInPeriod;
    this.isFollowedByTransition = isFollowedByTransition;
    this.isAd = isAd;
  }
  
  /**
   * Returns this same instance when the end is unchanged. Otherwise it builds a copy, which passes
   * the constructor checks again because the flags are copied unchanged.
   */
  public MediaPeriodInfo copyWithEndPositionUs(long positionUs) {
    if (positionUs == this.endPositionUs)
      return this; 
    return new MediaPeriodInfo(this.periodId, this.startPositionUs, positionUs, this.durationUs, this.contentPositionUs, this.isPlaceholder, this.isLastInPeriod, this.isFollowedByTransition, this.isAd);
  }
  
  public MediaPeriodInfo copyWithStartPositionUs(long positionUs) {
    if (positionUs == this.startPositionUs)
      return this; 
    return new MediaPeriodInfo(this.periodId, positionUs, this.endPositionUs, this.durationUs, this.contentPositionUs, this.isPlaceholder, this.isLastInPeriod, this.isFollowedByTransition, this.isAd);
  }
  
  public boolean equals(Object other) {
    boolean bool = true;
    if (this == other)
      return true; 
    if (other == null || MediaPeriodInfo.class != other.getClass())
      return false; 
    MediaPeriodInfo that = (MediaPeriodInfo)other;
    return (this.startPositionUs != that.startPositionUs || this.endPositionUs != that.endPositionUs || this.durationUs != that.durationUs || this.contentPositionUs != that.contentPositionUs || this.isPlaceholder != that.isPlaceholder || this.isLastInPeriod != that.isLastInPeriod || this.isFollowedByTransition != that.isFollowedByTransition || this.isAd != that.isAd || !BinarySearch.areEqual(this.periodId, that.periodId)) ? false : bool;
  }
  
  /**
   * Each long is cast to int, which keeps only its low 32 bits, so a start of 4294967301 (2^32 +
   * 5) adds the same as 5; the seed 527 is 17 times 31.
   */
  public int hashCode() {
    return ((((((((this.periodId.hashCode() + 527) * 31 + (int)this.startPositionUs) * 31 + (int)this.endPositionUs) * 31 + (int)this.durationUs) * 31 + (int)this.contentPositionUs) * 31 + (this.isPlaceholder ? 1 : 0)) * 31 + (this.isLastInPeriod ? 1 : 0)) * 31 + (this.isFollowedByTransition ? 1 : 0)) * 31 + (this.isAd ? 1 : 0);
  }
}

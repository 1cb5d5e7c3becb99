/*
 * Answers timed-text queries over a parsed node tree: which event times exist, and which cues show
 * at a given time. The constructor gathers every event time from the tree into a sorted array,
 * which nextEventIndex, eventTimeAt and eventCount read. cuesAt walks the tree for that time and
 * turns each active image into a bitmap cue. It turns each region's text into a text cue after
 * stripping deleted spans and extra whitespace, and it lays out both kinds of cue from the region
 * map.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

public final class SubtitleCueProvider implements TimedSubtitle {
   public final TimedTextNode root;
   public final Map<String, TimedTextStyle> styleMap;
   public final Map<String, TimedTextRegion> regionMap;
   public final Map<String, String> imageMap;
   public final long[] eventTimes;

   public SubtitleCueProvider(TimedTextNode root, Map<String, TimedTextStyle> styles, Map<String, TimedTextRegion> regionMap, Map<String, String> imageMap) {
      this.root = root;
      this.regionMap = regionMap;
      this.imageMap = imageMap;
      // Styles are kept behind an unmodifiable view; the region and image maps are stored as
      // given.
      this.styleMap = Collections.unmodifiableMap(styles);
      // The TreeSet sorts the times and drops duplicates, so 0, 500, 500 and 200 become [0, 200,
      // 500].
      TreeSet<Long> times = new TreeSet<>();
      int index = 0;
      root.collectEventTimes(times, false);
      long[] timesArray = new long[times.size()];
      Iterator<Long> iterator = times.iterator();

      while (iterator.hasNext()) {
         timesArray[index] = iterator.next().longValue();
         index++;
      }

      this.eventTimes = timesArray;
   }

   @Override
   public int nextEventIndex(long timeUs) {
      int index = ArrayUtil.ceilIndex(this.eventTimes, timeUs, false);
      // Any index at or past the end of the array is reported as -1.
      return index < this.eventTimes.length ? index : -1;
   }

   @Override
   public long eventTimeAt(int index) {
      // An index outside the array throws ArrayIndexOutOfBoundsException.
      return this.eventTimes[index];
   }

   @Override
   public List<SubtitleCue> cuesAt(long timeUs) {
      TimedTextNode root = this.root;
      Map<String, TimedTextStyle> styles = this.styleMap;
      Map<String, TimedTextRegion> regions = this.regionMap;
      Map<String, String> images = this.imageMap;
      ArrayList<Pair<String, String>> imageRegions = new ArrayList<>();
      // Images, then region text, then styles are gathered in this order, each starting from the
      // root's region id; styling works on the builders just filled.
      root.collectImages(timeUs, root.regionId, imageRegions);
      TreeMap<String, SubtitleCue.Builder> regionOutputs = new TreeMap<>();
      root.collectRegionOutputs(timeUs, false, root.regionId, regionOutputs);
      root.applyStyles(timeUs, styles, regions, root.regionId, regionOutputs);
      ArrayList<SubtitleCue> cues = new ArrayList<>();

      for (Pair<String, String> pair : imageRegions) {
         String encoded = images.get(pair.second);
         // An image id with no entry in the image map yields no cue.
         if (encoded == null) {
            continue;
         }
         // The image data is Base64 text, and BitmapFactory.decodeByteArray returns null for bytes
         // it cannot decode.
         byte[] bytes = Base64.decode(encoded, 0);
         Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
         TimedTextRegion region = regions.get(pair.first);
         // Each image's region must exist in the region map, or this throws NullPointerException.
         Objects.requireNonNull(region);
         float position = region.position;
         float line = region.line;
         int lineAnchor = region.lineAnchor;
         float width = region.width;
         float height = region.height;
         int verticalType = region.verticalType;
         cues.add(new SubtitleCue(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -3.4028235E38F, width, height, false, -16777216, verticalType, 0.0F));
      }

      for (Map.Entry<String, SubtitleCue.Builder> entry : regionOutputs.entrySet()) {
         TimedTextRegion region = regions.get(entry.getKey());
         Objects.requireNonNull(region);
         SubtitleCue.Builder builderValue = entry.getValue();
         CharSequence text = builderValue.text;
         Objects.requireNonNull(text);
         SpannableStringBuilder builder = (SpannableStringBuilder) text;

         // Deleted-text spans are removed along with the text they cover.
         for (DeletedTextSpan span : builder.getSpans(0, builder.length(), DeletedTextSpan.class)) {
            builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "");
         }

         // Collapse runs of spaces and trim spaces around line breaks.
         for (int i = 0; i < builder.length(); i++) {
            if (builder.charAt(i) == ' ') {
               int end;
               int start = end = i + 1;
               for (; end < builder.length() && builder.charAt(end) == ' '; end++) {
               }
               int extra = end - start;
               if (extra > 0) {
                  // Deleting from i keeps the run's last space; for example, "a   b" has i = 1 and
                  // end = 4, deletes indices 1 and 2, and becomes "a b".
                  builder.delete(i, extra + i);
               }
            }
         }

         // After collapsing, at most one leading space remains, so one deletion is enough.
         if (builder.length() > 0 && builder.charAt(0) == ' ') {
            builder.delete(0, 1);
         }

         for (int i = 0; i < builder.length() - 1; i++) {
            if (builder.charAt(i) == '\n') {
               int next = i + 1;
               if (builder.charAt(next) == ' ') {
                  // A space after a line break is removed, so "x\n y" becomes "x\ny".
                  builder.delete(next, i + 2);
               }
            }
         }

         if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
            builder.delete(builder.length() - 1, builder.length());
         }

         for (int i = 0; i < builder.length() - 1; i++) {
            if (builder.charAt(i) == ' ') {
               int next = i + 1;
               if (builder.charAt(next) == '\n') {
                  // A space before a line break is removed, so "x \ny" becomes "x\ny".
                  builder.delete(i, next);
               }
            }
         }

         // Only one trailing line break is dropped.
         if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
         }

         float line = region.line;
         int lineType = region.lineType;
         // Text cues take their line, position, size, text size and vertical type from the region.
         builderValue.line = line;
         builderValue.lineType = lineType;
         builderValue.lineAnchor = region.lineAnchor;
         builderValue.position = region.position;
         builderValue.size = region.width;
         float textSize = region.textSize;
         int textSizeType = region.textSizeType;
         builderValue.textSize = textSize;
         builderValue.textSizeType = textSizeType;
         builderValue.verticalType = region.verticalType;
         cues.add(builderValue.build());
      }

      return cues;
   }

   @Override
   public int eventCount() {
      return this.eventTimes.length;
   }
}

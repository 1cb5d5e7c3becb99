/*
 * Parses an FLV script-data payload in AMF form, looking for an onMetaData entry that holds an
 * ECMA array, and keeps its duration and keyframe index in public fields. Method c walks the
 * payload through the static readAmf helpers, which recurse by type code for nested objects and
 * arrays. Method b accepts every payload. Until parsing succeeds, durationUs stays at
 * Long.MIN_VALUE + 1 and both keyframe arrays are empty.
 */
package unnamed;

import androidx.media3.extractor.flv.TagPayloadReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlvMetadataReader extends TagPayloadReader {

    public long durationUs;
    /**
     * Keyframe times in microseconds, parallel to keyframePositions by index; both arrays always
     * have the same length.
     */
    public long[] keyframeTimesUs;
    public long[] keyframePositions;

    public FlvMetadataReader() {
        super(new u30());
        durationUs = -9223372036854775807L;
        keyframeTimesUs = new long[0];
        keyframePositions = new long[0];
    }

    @Override
    public final boolean b(ht1 data) {
        return true;
    }

    @Override
    public final boolean c(ht1 data, long tagTimestampUs) {
        // The first value must have type code 2, which readAmfData reads as a string, and that
        // string must be onMetaData.
        if (data.x() != 2) {
            return false;
        }

        String metadataTag = readAmfString(data);
        if (!"onMetaData".equals(metadataTag)) {
            return false;
        }

        // The metadata body must have type code 8, which readAmfData maps to an ECMA array.
        if (data.c - data.b == 0 || data.x() != 8) {
            return false;
        }

        HashMap<String, Object> metadata = readAmfEcmaArray(data);
        Object durationValue = metadata.get("duration");
        if (durationValue instanceof Double) {
            double durationSeconds = (double) durationValue;
            // Only a positive Double is used, converted from seconds to microseconds and
            // truncated, so 12.5 becomes 12500000. Otherwise the previous duration is kept.
            if (durationSeconds > 0.0) {
                durationUs = (long) (durationSeconds * 1000000.0);
            }
        }

        Object keyframesValue = metadata.get("keyframes");
        if (keyframesValue instanceof Map) {
            Map<?, ?> keyframes = (Map<?, ?>) keyframesValue;
            Object keyframePositionsValue = keyframes.get("filepositions");
            Object keyframeTimesValue = keyframes.get("times");

            if (keyframePositionsValue instanceof List && keyframeTimesValue instanceof List) {
                List<?> keyframePositionsList = (List<?>) keyframePositionsValue;
                List<?> keyframeTimesList = (List<?>) keyframeTimesValue;
                // Array length comes from the times list. A shorter positions list makes get throw
                // IndexOutOfBoundsException.
                int numKeyframeTimesMs = keyframeTimesList.size();
                keyframeTimesUs = new long[numKeyframeTimesMs];
                keyframePositions = new long[numKeyframeTimesMs];

                for (int i = 0; i < numKeyframeTimesMs; i++) {
                    Object time = keyframeTimesList.get(i);
                    Object position = keyframePositionsList.get(i);
                    // Any entry that is not a Double empties both arrays and returns, dropping the
                    // values converted so far.
                    if (!(time instanceof Double) || !(position instanceof Double)) {
                        keyframeTimesUs = new long[0];
                        keyframePositions = new long[0];
                        return false;
                    }
                    // Times are seconds scaled to microseconds and truncated, so 1.5 becomes
                    // 1500000; positions are truncated to whole byte offsets.
                    keyframeTimesUs[i] = (long) ((Double) time * 1000000.0);
                    keyframePositions[i] = ((Double) position).longValue();
                }
            }
        }

        return false;
    }

    /**
     * Maps AMF type codes to Java values: 0 Double, 1 Boolean, 2 String, 3 object map, 8 ECMA
     * array map, 10 strict array list, 11 Date. Any other code returns null and reads nothing, so
     * the bytes that follow are read as if no value were there.
     */
    public static Object readAmfData(ht1 data, int type) {
        switch (type) {
            case 0:
                return Double.longBitsToDouble(data.q());
            case 1:
                // The flag is true only when the stored value equals 1.
                return data.x() == 1;
            case 2:
                return readAmfString(data);
            case 3: {
                HashMap<String, Object> array = new HashMap<>();
                while (true) {
                    String key = readAmfString(data);
                    int valueType = data.x();
                    // Type 9 ends the object.
                    if (valueType == 9) {
                        return array;
                    }
                    Object value = readAmfData(data, valueType);
                    // Values of unsupported types are left out of the map rather than stored as
                    // null.
                    if (value != null) {
                        array.put(key, value);
                    }
                }
            }
            case 8:
                return readAmfEcmaArray(data);
            case 10: {
                int count = data.B();
                ArrayList<Object> list = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    Object value = readAmfData(data, data.x());
                    // A skipped element shortens the list, so later elements move down and
                    // parallel lists, such as keyframe times and positions, can lose alignment.
                    if (value != null) {
                        list.add(value);
                    }
                }
                return list;
            }
            case 11: {
                // The Date is built from the Double value truncated to whole milliseconds.
                Date date = new Date((long) Double.longBitsToDouble(data.q()));
                data.K(2);
                return date;
            }
            default:
                // Non-supported type.
                return null;
        }
    }

    public static String readAmfString(ht1 data) {
        // The string is built from the backing array without a charset argument, so Java decodes
        // it with the platform default charset.
        int size = data.D();
        int position = data.b;
        data.K(size);
        return new String(data.a, position, size);
    }

    public static HashMap<String, Object> readAmfEcmaArray(ht1 data) {
        // The count only sizes the map. Exactly that many key and value pairs are read, and
        // entries with unsupported value types are left out.
        int count = data.B();
        HashMap<String, Object> array = new HashMap<>(count);
        for (int i = 0; i < count; i++) {
            String key = readAmfString(data);
            Object value = readAmfData(data, data.x());
            if (value != null) {
                array.put(key, value);
            }
        }
        return array;
    }

}

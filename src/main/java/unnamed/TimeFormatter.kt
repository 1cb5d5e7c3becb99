package unnamed

import java.util.Locale

/**
 * Formats playback positions for the player's time labels.
 */
class TimeFormatter {

    companion object {

        /**
         * Milliseconds as "m:ss", or "h:mm:ss" from one hour on. For example, 65000 gives "1:05"
         * and 3725000 gives "1:02:05". Negative values count as 0.
         */
        @JvmStatic
        fun formatDuration(timeMs: Long): String {
            val totalSeconds = timeMs.coerceAtLeast(0L) / 1000L
            val hours = totalSeconds / 3600L
            val minutes = totalSeconds / 60L % 60L
            val seconds = totalSeconds % 60L
            return if (hours > 0L)
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            else
                String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }
}

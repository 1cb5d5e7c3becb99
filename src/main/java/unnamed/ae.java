/*
 * Seeks to a target time by narrowing a byte-position range. e(time) starts a search whose bounds
 * come from the nested a map. Each a(input, holder) call reads at an interpolated guess, asks the
 * f seeker whether the target lies before, after or at that data, and tightens the bounds. Reads
 * only skip forward by up to 262144 bytes; any other move returns 1 with the wanted position in
 * holder, so the caller must reposition input and call again.
 */
package unnamed;

import java.io.IOException;

public abstract class ae {
    public c c_3;
    public final f b;
    public final int d;
    public final a a;

    public ae(d converter, f seeker, long duration, long endTime, long startPosition, long endPosition, long offset,
            int minRange) {
        b = seeker;
        d = minRange;
        a = new a(converter, duration, endTime, startPosition, endPosition, offset);
    }

    /**
     * Expects e(time) to have started a search. Returns 0 when input already sits at the chosen
     * position, otherwise 1 with holder.a set.
     */
    public final int a(rf0 input, dx1 holder) throws IOException {
        while (true) {
            c search = this.c_3;
            StateChecks.checkNotNull(search);
            long start = search.f;
            long end = search.g;
            long next = search.h;
            // A range no wider than d ends the search at its lower position.
            if (end - start <= d) {
                c();
                return d(input, start, holder);
            }
            // When the guess is not reachable by a short forward skip, the caller is asked to seek
            // there; the next call finds input at the guess and continues with the same bounds.
            if (!f(input, next)) {
                return d(input, next, holder);
            }
            input.k();
            e result = b.a(input, search.b);
            int type = result.a;
            // -3, as in e.d, ends the search at the current guess; type 0, from e.b, lands on the
            // position the seeker reports.
            if (type == -3) {
                c();
                return d(input, next, holder);
            }
            if (type != -2) {
                if (type != -1) {
                    if (type != 0) {
                        throw new IllegalStateException("Invalid case");
                    }
                    f(input, result.c);
                    c();
                    return d(input, result.c, holder);
                }
                // Lower the upper bound of the search range and retry.
                long time = result.b;
                long position = result.c;
                search.e = time;
                search.g = position;
                search.h = c.a(search.b, search.d, time, search.f, position, search.c);
                continue;
            }
            // Raise the lower bound of the search range and retry.
            long time = result.b;
            long position = result.c;
            search.d = time;
            search.f = position;
            search.h = c.a(search.b, time, search.e, position, search.g, search.c);
        }
    }

    /**
     * Every terminal path calls this, so b() turns false and the seeker's own b() hook runs.
     */
    public final void c() {
        c_3 = null;
        b.b();
    }

    public final int d(rf0 input, long position, dx1 holder) {
        if (position == input.getPosition()) {
            return 0;
        }
        holder.a = position;
        return 1;
    }

    /**
     * A repeat call with the same target keeps the running search; a new target rebuilds it from
     * the map's full range.
     */
    public final void e(long time) {
        c search = this.c_3;
        if (search != null && search.a == time) {
            return;
        }
        a map = a;
        this.c_3 = new c(time, map.a.a(time), map.c_3, map.d, map.e, map.f, map.g);
    }

    public final boolean f(rf0 input, long position) throws IOException {
        long skip = position - input.getPosition();
        // Example: with input at 1000, a target of 5000 skips 4000 bytes, while a target of 500,
        // or one above 263144, returns false.
        if (skip >= 0L && skip <= 262144L) {
            input.l((int) skip);
            return true;
        }
        return false;
    }

    public final boolean b() {
        return c_3 != null;
    }

    public interface f {
        e a(rf0 input, long time) throws IOException;

        void b();
    }

    /**
     * Maps any time to a single seek point whose position is interpolated between startPosition
     * and endPosition over times 0 to endTime; d() always reports true, and k() reports the
     * duration.
     */
    public static final class a implements rf2 {
        public final d a;
        public final long b;
        public final long c_3;
        public final long d;
        public final long e;
        public final long f;
        public final long g;

        public a(d converter, long duration, long endTime, long startPosition, long endPosition, long offset) {
            a = converter;
            b = duration;
            c_3 = 0L;
            d = endTime;
            e = startPosition;
            f = endPosition;
            g = offset;
        }

        @Override
        public final rf2.a i(long time) {
            long position = c.a(a.a(time), c_3, d, e, f, g);
            tf2 point;
            return new rf2.a(point = new tf2(time, position), point);
        }

        @Override
        public final boolean d() {
            return true;
        }

        @Override
        public final long k() {
            return b;
        }
    }

    public interface d {
        long a(long time);
    }

    /**
     * State of one search: a is the requested time, b its converted form, d and e the time bounds,
     * f and g the position bounds, c the offset and h the next position to read.
     */
    public static final class c {
        public final long a;
        public final long b;
        public long d;
        public long e;
        public long f;
        public long g;
        public final long c;
        public long h;

        public c(long target, long convertedTarget, long lowTime, long highTime, long lowPosition, long highPosition,
                long offset) {
            a = target;
            b = convertedTarget;
            d = lowTime;
            e = highTime;
            f = lowPosition;
            g = highPosition;
            c = offset;
            h = a(convertedTarget, lowTime, highTime, lowPosition, highPosition, offset);
        }

        // Linear interpolation between the bounds, pulled back by the offset and a twentieth of the step.
        public static long a(long target, long lowTime, long highTime, long lowPosition, long highPosition,
                long offset) {
            // Example: target 50 between times 0 and 100 and positions 0 and 1000, offset 10: step
            // is 500, giving 500 - 10 - 25 = 465, which is then clamped to 0..999. Bounds only one
            // unit apart return the lower position.
            if (lowPosition + 1L < highPosition && lowTime + 1L < highTime) {
                long step = (long) ((target - lowTime) * ((float) (highPosition - lowPosition) / (highTime - lowTime)));
                return ArrayUtil.clamp(step + lowPosition - offset - step / 20L, lowPosition, highPosition - 1L);
            }
            return lowPosition;
        }
    }

    /**
     * Seeker answers: type -1 lowers the upper bound, -2 raises the lower bound, 0 gives an exact
     * position, and -3 stops at the current guess.
     */
    public static final class e {
        public static final e d = new e(-3, -9223372036854775807L, -1L);
        public final int a;
        public final long b;
        public final long c;

        public e(int type, long time, long position) {
            a = type;
            b = time;
            c = position;
        }

        public static e a(long time, long position) {
            return new e(-1, time, position);
        }

        public static e b(long position) {
            return new e(0, -9223372036854775807L, position);
        }

        public static e c(long time, long position) {
            return new e(-2, time, position);
        }
    }

    /**
     * Identity converter, for targets already in the time units of the bounds.
     */
    public static final class b implements d {
        @Override
        public final long a(long time) {
            return time;
        }
    }
}

/*
 * Holds a set of optional values in which -1, null, a false flag or Float.MAX_VALUE marks a value
 * as unset. a(xy2) fills only the unset values from another instance and returns this, so calls
 * can chain, and b() packs h and i into bit flags.
 */
package unnamed;

import android.text.Layout;

public final class xy2 {
    public String a;
    public int b;
    public boolean c;
    public int d;
    public boolean e;
    public float k;
    public String l;
    public Layout.Alignment o;
    public Layout.Alignment p;
    public ht2 r;
    public int f = -1;
    public int g = -1;
    public int h = -1;
    public int i = -1;
    public int j = -1;
    public int m = -1;
    public int n = -1;
    public int q = -1;
    public float s = Float.MAX_VALUE;

    /**
     * A null argument changes nothing; values already set here always win over the other
     * instance's.
     */
    public final xy2 a(xy2 xy) {
        if (xy != null) {
            // b is copied only together with its flag c, so a set-but-zero b is still inherited.
            if (!c && xy.c) {
                b = xy.b;
                c = true;
            }
            if (h == -1) {
                h = xy.h;
            }
            if (i == -1) {
                i = xy.i;
            }
            if (this.a == null) {
                String a = xy.a;
                if (a != null) {
                    this.a = a;
                }
            }
            if (f == -1) {
                f = xy.f;
            }
            if (g == -1) {
                g = xy.g;
            }
            if (n == -1) {
                n = xy.n;
            }
            if (this.o == null) {
                Layout.Alignment o = xy.o;
                if (o != null) {
                    this.o = o;
                }
            }
            if (this.p == null) {
                Layout.Alignment p = xy.p;
                if (p != null) {
                    this.p = p;
                }
            }
            if (q == -1) {
                q = xy.q;
            }
            // j and k move as a pair: k is taken from the other instance only when j is unset.
            if (j == -1) {
                j = xy.j;
                k = xy.k;
            }
            if (r == null) {
                r = xy.r;
            }
            if (s == Float.MAX_VALUE) {
                s = xy.s;
            }
            if (!e && xy.e) {
                d = xy.d;
                e = true;
            }
            if (this.m == -1) {
                int m = xy.m;
                if (m != -1) {
                    this.m = m;
                }
            }
        }
        return this;
    }

    /**
     * Returns -1 only when both h and i are unset; otherwise bit 0 means h == 1 and bit 1 means i
     * == 1, so h=1, i=-1 gives 1 and h=1, i=1 gives 3.
     */
    public final int b() {
        int h = this.h;
        if (h == -1 && i == -1) {
            return -1;
        }
        return (h == 1 ? 1 : 0) | (i == 1 ? 2 : 0);
    }
}

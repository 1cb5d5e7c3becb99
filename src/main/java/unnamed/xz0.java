/*
 * Writes an object through a j01 built from four settings read off the enclosing yz0. a() collects
 * that output in a StringWriter and returns it, swallowing any IOException, so partial output is
 * returned.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public final class xz0 implements ww {
    public final yz0 this$0;

    public final String a(Object o) {
        StringWriter writer = new StringWriter();
        try {
            b(o, writer);
        } catch (IOException e) {}
        return writer.toString();
    }

    public final void b(Object o, Writer writer) throws IOException {
        j01 j = new j01(writer, yz0.b(this$0), yz0.c(this$0), yz0.d(this$0), yz0.e(this$0));
        j.g(o);
        j.i();
    }

    public xz0(yz0 yz) {
        this$0 = yz;
    }
}

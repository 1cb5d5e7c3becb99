/*
 * JSON array element backed by an ArrayList. The scalar accessors a, b, f and g work only on a
 * one-element array, delegating to that element, and throw IllegalStateException when it is empty
 * or larger. Equality and hash follow the ordered element list.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    private final List<JsonElement> elements = new ArrayList<JsonElement>();

    @Override
    public boolean a() {
        if (this.elements.size() == 1) {
            return elements.get(0).a();
        }
        throw new IllegalStateException();
    }

    @Override
    public int b() {
        if (this.elements.size() == 1) {
            return this.elements.get(0).b();
        }
        throw new IllegalStateException();
    }

    @Override
    public long f() {
        if (this.elements.size() == 1) {
            return this.elements.get(0).f();
        }
        throw new IllegalStateException();
    }

    @Override
    public String g() {
        if (this.elements.size() == 1) {
            return elements.get(0).g();
        }
        throw new IllegalStateException();
    }

    public void add(JsonElement jsonElement) {
        // Null is stored as JsonNullElement.INSTANCE, so the list never holds null.
        JsonElement jsonElement2 = jsonElement == null ? JsonNullElement.INSTANCE : jsonElement;
        this.elements.add(jsonElement2);
    }

    @Override
    public boolean equals(Object object) {
        // Two arrays are equal when their element lists are equal in order.
        return object == this || object instanceof JsonArray && ((JsonArray) object).elements.equals(this.elements);
    }

    @Override
    public int hashCode() {
        return this.elements.hashCode();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
     */
    public JsonElement get(int index) {
        return this.elements.get(index);
    }

    @Override
    public Iterator<JsonElement> iterator() {
        // This is the list's own iterator, so its remove changes this array.
        return this.elements.iterator();
    }

    public int size() {
        return this.elements.size();
    }
}

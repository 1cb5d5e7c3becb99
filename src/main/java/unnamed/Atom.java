/*
 * Models a tree of typed atoms read from a byte stream. Each atom carries an int type whose four
 * bytes read as characters. A leaf atom holds its payload as a ParsableByteArray. A container atom
 * keeps its child leaves and child containers in two separate lists, and its lookups scan one list
 * linearly and return the first child of the requested type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Atom {
    public final int type;

    public static final class ContainerAtom extends Atom {
        public final long duration;
        public final ArrayList leaves = new ArrayList();
        public final ArrayList containers = new ArrayList();

        public ContainerAtom(int i, long j) {
            super(i);
            this.duration = j;
        }

        /**
         * Scans only the containers list. With duplicate types the earliest added child wins, and
         * null means no child of that type exists.
         */
        public final ContainerAtom findContainer(int i) {
            int size = this.containers.size();
            for (int i2 = 0; i2 < size; i2++) {
                ContainerAtom containerAtom = (ContainerAtom) this.containers.get(i2);
                if (containerAtom.type == i) {
                    return containerAtom;
                }
            }
            return null;
        }

        public final LeafAtom findLeaf(int i) {
            int size = this.leaves.size();
            for (int i2 = 0; i2 < size; i2++) {
                LeafAtom leafAtom = (LeafAtom) this.leaves.get(i2);
                if (leafAtom.type == i) {
                    return leafAtom;
                }
            }
            return null;
        }

        @Override
        public final String toString() {
            // Each child prints through its own toString, so leaves show only their type
            // characters, for example "ABCD" for type 0x41424344.
            return Atom.typeToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
        }
    }

    public static final class LeafAtom extends Atom {
        public final ParsableByteArray data;

        public LeafAtom(int i, ParsableByteArray parsableByteArray) {
            super(i);
            this.data = parsableByteArray;
        }
    }

    public Atom(int i) {
        this.type = i;
    }

    // Renders the four bytes of an atom type as characters
    public static String typeToString(int i) {
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append((char) ((i >> 24) & 255));
        stringBuilder.append((char) ((i >> 16) & 255));
        stringBuilder.append((char) ((i >> 8) & 255));
        stringBuilder.append((char) (i & 255));
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        return typeToString(this.type);
    }
}

/*
 * Holds two mesh groups and a count. Each group wraps a varargs array of parts, and each part
 * checks on construction that its two float arrays have matching lengths.
 */
package unnamed;

public final class MeshPairLayout {

    public final MeshGroup first;
    public final MeshGroup second;
    public final int count;
    public final boolean single;

    public MeshPairLayout(MeshGroup group, int count) {
        this.first = group;
        this.second = group;
        this.count = count;
        // The one-group constructor uses the same group for both sides, so single is always true.
        this.single = true;
    }

    public MeshPairLayout(MeshGroup first, MeshGroup second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
        // single compares references, so two separate but equal groups give false.
        this.single = first == second;
    }

    public static final class MeshPart {

        public final int meshId;
        public final float[] uvs;
        public final float[] positions;
        public final int index;

        public MeshPart(int meshId, float[] uvs, float[] positions, int index) {
            this.meshId = meshId;
            // Requires uvs.length to be 1.5 times positions.length: 8 positions need 12 uvs (24 ==
            // 24). Long arithmetic keeps large lengths from overflowing.
            Assertions2.checkArgument(uvs.length * 2L == positions.length * 3L);
            this.uvs = uvs;
            this.positions = positions;
            this.index = index;
        }
    }

    public static final class MeshGroup {

        public final MeshPart[] parts;

        public MeshGroup(MeshPart... parts) {
            this.parts = parts;
        }
    }
}

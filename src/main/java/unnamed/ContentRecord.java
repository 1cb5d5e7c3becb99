/*
 * Holds one content entry's info, category, position, title, time range and URL in public mutable
 * fields filled from a Builder; a Builder can also be seeded from an existing record, edited, and
 * passed back to the constructor to make a changed copy.
 */
package unnamed;

public final class ContentRecord {

    /**
     * Copies each builder field when called, so later edits to the builder leave this record
     * alone; referenced objects such as info are shared, not cloned.
     */
    public ContentRecord(Builder builder) {
        this.info = builder.info;
        this.category = builder.category;
        this.position = builder.position;
        this.title = builder.title;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.url = builder.url;
    }
    public ContentInfo info;

    public ContentCategory category;

    public int position;

    public String title;

    public long startTime;

    public long endTime;

    public String url;

    public static final class Builder {

        public Builder() {
        }

        public ContentInfo info;

        public ContentCategory category;

        public int position;

        public String title;

        public long startTime;

        public long endTime;

        public String url;

        /**
         * Starts from an existing record's values so only the fields that differ need setting
         * before building.
         */
        public Builder(ContentRecord record) {
            this.info = record.info;
            this.category = record.category;
            this.position = record.position;
            this.title = record.title;
            this.startTime = record.startTime;
            this.endTime = record.endTime;
            this.url = record.url;
        }
    }
}

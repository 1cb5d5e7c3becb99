/*
 * Wraps one java.util.regex match over an input and exposes it as a cursor. It offers the groups
 * as MatchGroup values with their ranges, the group texts as a lazily built list, and the next
 * match after this one. Both group views read the shared matcher on each access. Because of that,
 * each result needs its own matcher, and next provides one by creating a fresh matcher for the
 * next result.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import kotlin.jvm.internal.Intrinsics;

public final class RegexMatchResult implements LinkedCursor {
    public final Matcher matcher;
    public final CharSequence input;
    public BaseList groupList;
    public final ItemCollection groupCollection;

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.matcher = matcher;
        this.input = input;
        final class GroupCollection extends BaseCollection implements ItemCollection {

            @Override
            public final int getSize() {
                // Group 0 is the whole match, so a pattern with two capturing groups reports a
                // size of 3.
                return matcher.groupCount() + 1;
            }

            @Override
            public final boolean contains(Object o) {
                // Null and anything that is not a MatchGroup are reported absent without a search.
                return (o == null ? false : !(o instanceof MatchGroup)) ? false : super.contains((MatchGroup) o);
            }

            @Override
            public final MatchGroup get(int index) {
                Matcher matchResult = matcher;
                IntSpan range = CoroutineUtils.range(matchResult.start(index), matchResult.end(index));
                // Matcher.start returns -1 for a group that took no part in the match, so such a
                // group yields null rather than a MatchGroup.
                if (range.first().intValue() < 0) {
                    return null;
                }
                String group = matcher.group(index);
                Intrinsics.checkNotNullExpressionValue(group, "matchResult.group(index)");
                return new MatchGroup(group, range);
            }

            @Override
            public final Iterator<MatchGroup> iterator() {
                // Walks indices 0 through size minus one and maps each through get, so groups that
                // did not match show up as null entries.
                IntSpan indices = AppUtils2.getIndices(this);
                IndexProgression progression = new IndexProgression(indices);
                // Maps each group index to its match group.
                final class GroupLookup extends Lambda implements UnaryOperator {
                    @Override
                    public final Object invoke(Object obj) {
                        int it = ((Number) obj).intValue();
                        return GroupCollection.this.get(it);
                    }

                    public GroupLookup() {
                        super(1);
                    }
                }
                GroupLookup lookup = new GroupLookup();
                TransformingSequence sequence = new TransformingSequence<>(progression, lookup);
                return new TransformingSequenceIterator(sequence);
            }

            @Override
            public final boolean isEmpty() {
                // Never empty, because group 0 is always present.
                return false;
            }
        }
        this.groupCollection = new GroupCollection();
    }

    @Override
    public final List<String> getNames() {
        // The list is built on the first call and cached in groupList; later calls return the same
        // list object.
        if (this.groupList == null) {
            this.groupList = new BaseList() {
                @Override
                public final int getSize() {
                    return matcher.groupCount() + 1;
                }

                @Override
                public final boolean contains(Object o) {
                    return !(o instanceof String) ? false : super.contains((String) o);
                }

                @Override
                public final Object get(int index) {
                    String group = RegexMatchResult.this.matcher.group(index);
                    // A group that did not take part reads as an empty string here, while the
                    // group collection returns null for it.
                    return group == null ? "" : group;
                }

                @Override
                public final int indexOf(Object o) {
                    return !(o instanceof String) ? -1 : super.indexOf((String) o);
                }

                @Override
                public final int lastIndexOf(Object o) {
                    return !(o instanceof String) ? -1 : super.lastIndexOf((String) o);
                }
            };
        }
        BaseList groupValues = this.groupList;
        Intrinsics.checkNotNull(groupValues);
        return groupValues;
    }


    @Override
    public final LinkedCursor next() {
        // After an empty match the search starts one character later, otherwise find would hit the
        // same empty spot forever. For example, an empty match at 4 resumes at 5, while a match
        // spanning 2 to 6 resumes at 6.
        int it = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // Once the resume position is past the end of the input, nothing is left to search and the
        // cursor ends with null.
        if (it <= input.length()) {
            // A new matcher is created so this result keeps its own matcher state unchanged.
            Matcher matcherObj = this.matcher.pattern().matcher(this.input);
            Intrinsics.checkNotNullExpressionValue(matcherObj, "matcher.pattern().matcher(input)");
            return matcherObj.find(it) ? new RegexMatchResult(matcherObj, input) : null;
        }
        return null;
    }


    @Override
    public final ItemCollection getSource() {
        return this.groupCollection;
    }
}

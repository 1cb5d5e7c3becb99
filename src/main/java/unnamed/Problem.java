/*
 * Models an error as an error number, problem ids with optional arguments, message strings,
 * optional debug text, an optional HTTP code and an optional attached XML node, and converts it to
 * and from XML. parseProblem reads a <problem> element and keeps it as parsedElement, so writeTo
 * can copy it back unchanged. addProblemId and setDebugMessage drop that kept element through
 * invalidateParsed, after which writeTo rebuilds the XML from the fields. fromElement and
 * fromThrowable look for an existing Problem. When none is found and shouldLog is set, they build
 * a fallback with fixed ids and the message StreamNotAvailable.
 */
package unnamed;

import prirono.util.DataException;

public final class Problem implements ErrorCode, HttpStatusProvider {
    /**
     * Sole child of an <attached> element; when rebuilding, writeTo wraps it in a new <attached>
     * element.
     */
    public XmlNode attachedElement;
    public final int errorNumber;
    public final RingBuffer messages;
    public String debugMessage;
    /**
     * Element this problem was parsed from; while it is non-null, writeTo copies it instead of
     * building XML from the fields.
     */
    public XmlNode parsedElement;
    public final RingBuffer problemIds;
    /**
     * -1 means no explicit code; getHttpStatus then derives one from the problem ids.
     */
    public final int httpCode;

    /**
     * Starts with empty id and message buffers and no explicit HTTP code.
     */
    public Problem(int errorNumber) {
        this.problemIds = new RingBuffer();
        this.messages = new RingBuffer();
        this.errorNumber = errorNumber;
        this.httpCode = -1;
    }

    public Problem(int errorNumber, RingBuffer problemIds, RingBuffer messages, String debugMessage, XmlNode parsedElement, int httpCode) {
        this.problemIds = problemIds;
        this.errorNumber = errorNumber;
        this.messages = messages;
        this.debugMessage = debugMessage;
        this.parsedElement = parsedElement;
        this.httpCode = httpCode;
    }

    /**
     * Adds an id without arguments and returns this so calls can be chained, as the fallbacks in
     * fromElement and fromThrowable do.
     */
    public final Problem addProblemId(String id) {
        this.problemIds.add(new ErrorElement(id, null));
        invalidateParsed();
        return this;
    }

    public final Problem setDebugMessage(String debugMessage) {
        // Only an overwrite is logged, with both the old and the new text.
        if (this.debugMessage != null) {
            StringBuilder sb = new StringBuilder("Debug message ");
            sb.append(this.debugMessage);
            sb.append(" replaced with ");
            sb.append(debugMessage);
            Logger6.log(sb.toString(), 10, "problem");
        }
        this.debugMessage = debugMessage;
        invalidateParsed();
        return this;
    }

    @Override
    public final int getCode() {
        // Same value for every instance; the per-problem number is errorNumber.
        return 40099;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    /**
     * Logs the toString text at the given level and returns this, so it can end a builder chain.
     */
    public final Problem logAndReturn(int level) {
        StringBuilder sb = new StringBuilder("Constructed problem ");
        sb.append(this);
        Logger6.log(sb.toString(), level, "problem");
        return this;
    }

    public final void invalidateParsed() {
        // Logs only when a kept element is actually discarded.
        if (this.parsedElement != null) {
            Logger6.log("Parsed problem modified", 5, "problem");
            this.parsedElement = null;
        }
    }

    /**
     * Scans only the direct children of parent and uses the first one tagged "problem"; later ones
     * are ignored.
     */
    public static Problem fromElement(ConfigNode parent, boolean shouldLog) {
        ChannelIterator it = parent.getChildren().iterator();
        XmlNode problemElement = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            XmlNode next = (XmlNode) it.next();
            if ("problem".equals(next.getTagName())) {
                problemElement = next;
                break;
            }
        }
        ConfigNode problemNode = (ConfigNode) problemElement;
        if (problemNode != null) {
            try {
                // A malformed element does not propagate its DataException; it becomes a stream
                // error built from the exception text.
                return parseProblem(problemNode);
            } catch (DataException e) {
                StringBuilder sb = new StringBuilder();
                sb.append(e);
                return ErrorFactory.createStreamError(sb.toString());
            }
        } else if (!shouldLog) {
            return null;
        } else {
            Problem defaultError = ErrorFactory.DEFAULT_ERROR;
            // Fallback for a missing element: number 305, ids localerr, protoerr and retry, logged
            // at level 138.
            Problem problem = new Problem(305).addProblemId("localerr").addProblemId("protoerr").addProblemId("retry");
            problem.messages.add("StreamNotAvailable");
            return problem.logAndReturn(138);
        }
    }

    /**
     * Requires the tag "problem". When absent, errno defaults to 0 and http to -1; debug and msgs
     * are optional.
     */
    public static Problem parseProblem(XmlNode source) throws DataException {
        source.assertTagName("problem");
        ConfigNode node = (ConfigNode) source;
        XmlNode attached = null;
        String debugMessage = node.getAttribute("debug", null);
        int errorNumber = ParsingHelpers.getIntAttribute(source, "errno", 0);
        int httpCode = ParsingHelpers.getIntAttribute(source, "http", -1);
        RingBuffer problemIds = new RingBuffer();
        ChannelIterator it = ((RingBuffer) source.childrenByTag("pitem")).iterator();
        while (it.hasNext()) {
            XmlNode item = (XmlNode) it.next();
            // Each pitem gives its problemid attribute as the id. Its parg children each supply an
            // arg attribute, and these become the arguments in document order; args stays null
            // when there are none. For example, <pitem problemid="x"><parg arg="a"/><parg
            // arg="b"/></pitem> yields id x with arguments [a, b].
            item.assertTagName("pitem");
            String[] args = null;
            RingBuffer elements = (RingBuffer) item.childrenByTag("parg");
            if (!elements.isEmpty()) {
                int count = elements.size;
                args = new String[count];
                ChannelIterator argIterator = elements.iterator();
                int i = 0;
                while (i < count) {
                    args[i] = ((XmlNode) argIterator.next()).requireAttribute("arg");
                    i++;
                }
            }
            problemIds.add(new ErrorElement(item.requireAttribute("problemid"), args));
        }
        RingBuffer messages = new RingBuffer();
        String msgs = node.getAttribute("msgs", null);
        if (msgs != null) {
            // msgs is a comma-separated list, so "a,b" gives the messages a and b.
            messages.addArray(DebugFormatter.split(msgs, ',', false));
        }
        // source is kept as the parsed element, so writeTo can copy it directly as long as
        // nothing changes.
        Problem problem = new Problem(errorNumber, problemIds, messages, debugMessage, source, httpCode);
        RingBuffer attachedElements = (RingBuffer) source.childrenByTag("attached");
        int attachedCount = attachedElements.size;
        // Zero <attached> children is allowed and more than one is a DataException. The single
        // allowed one must wrap exactly one element, which becomes attachedElement.
        if (attachedCount != 0) {
            if (attachedCount > 1) {
                StringBuilder sb = new StringBuilder("This element <");
                sb.append(node.name);
                sb.append("> should have at most one child with name <attached>");
                throw new DataException(source, sb.toString());
            }
            attached = (XmlNode) attachedElements.getFirst();
        }
        if (attached != null) {
            if (attached.getChildren().size() != 1) {
                StringBuilder sb = new StringBuilder("This element <");
                sb.append(attached.getTagName());
                sb.append("> should have exactly one child, not ");
                sb.append(attached.getChildCount());
                throw new DataException(attached, sb.toString());
            }
            problem.attachedElement = (XmlNode) attached.getChildren().getFirst();
        }
        return problem;
    }

    public static void writeTo(ConfigNode parent, Problem problem) {
        // Null and the shared DEFAULT_ERROR write nothing into parent.
        if (!(problem == null || problem == ErrorFactory.DEFAULT_ERROR)) {
            XmlNode xmlNode = problem.parsedElement;
            ConfigNode element;
            if (xmlNode == null) {
                element = new ConfigNode("problem", null, null, null);
                String debugMessage = problem.debugMessage;
                if (debugMessage != null) {
                    element.attributes.put("debug", debugMessage);
                }
                // errno is written only when non-zero, matching parseProblem's default of 0.
                if (problem.errorNumber != 0) {
                    int id = problem.errorNumber;
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(id);
                    String stringValue = sb.toString();
                    element.attributes.put("errno", stringValue);
                }
                // http is always written, using the derived status when no code was set: ids link
                // and notfound with no http give http="404".
                int httpStatus = problem.getHttpStatus();
                StringBuilder httpText = new StringBuilder();
                httpText.append("");
                httpText.append(httpStatus);
                String stringValue2 = httpText.toString();
                element.attributes.put("http", stringValue2);
                if (!problem.messages.isEmpty()) {
                    StringBuilderLite pf = new StringBuilderLite();
                    // Messages are joined with commas, the form parseProblem splits again: [a, b]
                    // becomes "a,b".
                    for (int i = 0; i < problem.messages.size; i++) {
                        if (i != 0) {
                            pf.appendString(",");
                        }
                        pf.appendObject(problem.messages.get(i));
                    }
                    String textAppender = pf.toString();
                    element.attributes.put("msgs", textAppender);
                }
                RingBuffer ringBuffer = problem.problemIds;
                String defaultText = TextConstants.DEFAULT;
                PooledLinkedList list = new PooledLinkedList();
                ChannelIterator it = ringBuffer.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    // ConfigNode items are added as they are. Any other item is cast to Resolvable
                    // and the tree it builds is added.
                    if (item instanceof ConfigNode) {
                        list.add(item);
                    } else {
                        list.add(((Resolvable) item).buildTree());
                    }
                }
                element.children.addAll(list);
                // The attached node goes back inside a fresh <attached> wrapper, the shape
                // parseProblem expects.
                if (problem.attachedElement != null) {
                    ConfigNode attachedNode = new ConfigNode("attached", null, null, null);
                    attachedNode.appendChild(problem.attachedElement);
                    element.appendChild(attachedNode);
                }
            } else {
                element = ConfigNode.copyOf(xmlNode);
            }
            parent.appendChild(element);
        }
    }

    public static Problem fromThrowable(TaskQueue throwable, boolean shouldLog) {
        // The argument must be a ShutdownBase. Its reason is unwrapped through nested ValueHolder3
        // values, and a Problem found at the innermost level is returned unchanged.
        Object reason = ((ShutdownBase) throwable).reason;
        while (reason instanceof ValueHolder3) {
            reason = ((ValueHolder3) reason).getValue();
        }
        if (reason instanceof Problem) {
            return (Problem) reason;
        }
        if (!shouldLog) {
            return null;
        }
        // Reached only when no Problem was found and logging is wanted; the argument must then
        // also be a TypedHolder.
        Object chainStart = ((ShutdownBase) throwable).reason;
        Runnable topLevelTask = ((TypedHolder) throwable).delegate.pendingCallback;
        Problem defaultError = ErrorFactory.DEFAULT_ERROR;
        TextAppender pf = new StringBuilderLite();
        Object link = chainStart;
        // Builds a trace with one line per wrapper, followed by the innermost reason and, if
        // present, the pending top-level task.
        while (link instanceof ValueHolder3) {
            ValueHolder3 holder = (ValueHolder3) link;
            holder.appendTo(pf);
            pf.appendString("\n");
            link = holder.getValue();
        }
        pf.appendObject(link);
        if (topLevelTask != null) {
            pf.appendString("\ntop-level task is ").appendObject(topLevelTask);
        }
        // Fallback: number 306, ids localerr and interr, message StreamNotAvailable, logged with
        // the trace at level 5.
        Problem problem = new Problem(306).addProblemId("localerr").addProblemId("interr");
        problem.messages.add("StreamNotAvailable");
        StringBuilder sb = new StringBuilder("Constructed problem ");
        sb.append(problem);
        Logger6.logWithTag(pf, sb.toString(), 5, "problem");
        return problem;
    }

    @Override
    public final int getHttpStatus() {
        // An explicit code wins. Otherwise ids link plus notfound give 404, admin gives 403, and
        // anything else gives 503; ids [admin, link] give 403 because notfound is missing.
        int code = this.httpCode;
        if (code != -1) {
            return code;
        }
        Problem defaultError = ErrorFactory.DEFAULT_ERROR;
        if (hasProblemId("link") && hasProblemId("notfound")) {
            return 404;
        }
        if (hasProblemId("admin")) {
            return 403;
        } else {
            return 503;
        }
    }

    public final boolean hasProblemId(String id) {
        // Linear scan comparing ids with equals; it stops at the first match.
        ChannelIterator it = this.problemIds.iterator();
        ErrorElement element;
        while (true) {
            if (!it.hasNext()) {
                element = null;
                break;
            }
            ErrorElement problemItem = (ErrorElement) it.next();
            if (problemItem.id.equals(id)) {
                element = problemItem;
                break;
            }
        }
        return element != null;
    }

    @Override
    public final String toString() {
        // Produces the debug text followed by ": ", then the formatted ids, then "(errno)" when
        // non-zero, then the formatted messages, with no separators between the parts.
        TextAppender pf = new StringBuilderLite();
        if (this.debugMessage != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.debugMessage);
            sb.append(": ");
            pf.appendString(sb.toString());
        }
        pf.appendString(DebugFormatter.formatList(this.problemIds));
        if (this.errorNumber != 0) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("(");
            sb2.append(this.errorNumber);
            sb2.append(")");
            pf.appendString(sb2.toString());
        }
        pf.appendString(DebugFormatter.formatList(this.messages));
        StringBuilder sb3 = new StringBuilder();
        sb3.append(pf);
        return sb3.toString();
    }
}

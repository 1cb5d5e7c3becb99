/*
 * Base class for address-like nodes whose data lives in an AttributeMap keyed by AddressProperty.
 * Both identity and description prefer a Resolvable stored under DEFAULT_ADDRESS and otherwise
 * fall back to the SERVER_ID attribute. toNode turns the attributes into a string map for the
 * subclass's createNode. buildTree wraps that result in a "serveraddrs" group when a server id is
 * present, folding neighbouring addresses together through mergeAddressInto. equals first asks the
 * subclass's isEquivalent, then compares attributes in both directions, skipping keys whose flags
 * have bit 1 set.
 */
package unnamed;

public abstract class AttributedNode2 implements Resolvable, Addressable, AttributedNode {
    public final AttributeMap attributes;

    public AttributedNode2(AttributeMap attributes) {
        // A null map is replaced by EmptyAttributes.INSTANCE, so getAttribute, containsKey and the
        // iterators below never meet a null attributes field.
        this.attributes = attributes != null ? attributes : EmptyAttributes.INSTANCE;
    }

    public abstract AttributedNode2 getParent();

    @Override
    public final Identity getIdentity() {
        // The DEFAULT_ADDRESS value must be a Resolvable or this cast throws; when it is present,
        // its identity is returned as is.
        Resolvable anchor = (Resolvable) this.getAttribute(AddressProperty.DEFAULT_ADDRESS);
        if (anchor != null) {
            return anchor.getIdentity();
        } else {
            Object serverId = this.getAttribute(AddressProperty.SERVER_ID);
            if (serverId == null) {
                // With no server id the runtime class is used, so the identity text becomes that
                // Class's toString, such as "class unnamed.Foo".
                serverId = this.getClass();
            }

            return new StringIdentity(serverId.toString());
        }
    }

    public final Object getAttribute(AddressProperty key) {
        return this.attributes.get(key);
    }

    @Override
    public final ConfigNode buildTree() {
        if (!this.attributes.containsKey(AddressProperty.SERVER_ID)) {
            return this.toNode();
        } else {
            RingBuffer addresses = new RingBuffer();
            AttributedNode2[] nodes = new AttributedNode2[] { this };

            ConfigNode currSA = null;
            String server = null;
            for (int i = 0; i < nodes.length; i++) {
                AttributedNode2 curr = nodes[i];
                // The SERVER_ID value must be a String, or this cast throws ClassCastException.
                String currServer = (String) curr.attributes.get(AddressProperty.SERVER_ID);
                ConfigNode currAddr = curr.toNode();
                if (currServer == null) {
                    this.mergeAddressInto(addresses, currAddr);
                    // Clearing server makes the next node that has a server id open a new group,
                    // even when its id equals the earlier one.
                    server = null;
                } else {
                    // Consecutive nodes with the same id share one "serveraddrs" element with an
                    // id attribute, and their addresses are merged into its children.
                    if (!currServer.equals(server)) {
                        currSA = new ConfigNode("serveraddrs", null, null, null);
                        currSA.attributes.put("id", currServer);
                        addresses.add(currSA);
                        server = currServer;
                    }

                    this.mergeAddressInto(currSA.children, currAddr);
                }
            }

            // Example: SERVER_ID "s1" yields one serveraddrs id="s1" holding this node's toNode
            // output, which is returned directly; several collected elements are wrapped in an
            // "alternatives" node instead.
            return addresses.size == 1 ? (ConfigNode)addresses.getFirst() : new ConfigNode("alternatives", new ObjectHashMap(), addresses, null);
        }
    }

    /**
     * The addr argument is not used; this node's own toNode output is appended as a child of
     * targetNode.
     */
    public void appendNodeTo(AttributedNode2 addr, ConfigNode targetNode) {
        targetNode.appendChild(this.toNode());
    }

    // Folds an address into the previous one when both differ only in the port of "ipp"
    public final void mergeAddressInto(ChildList addrList, ConfigNode newAddr) {
        boolean merged = false;

        if (!addrList.isEmpty()) {
            ConfigNode prevAddr = (ConfigNode)addrList.last();
            // Every break tryMerge leaves merged false, so newAddr is then appended unchanged.
            tryMerge:
            if (prevAddr.name == newAddr.name && prevAddr.children.isEmpty() && newAddr.children.isEmpty()) {
                String newIpp = newAddr.getAttribute("ipp", (String)null);
                if (newIpp != null) {
                    EntryMapView newAttrs = newAddr.attributes;
                    EntryMapView prevAttrs = prevAddr.attributes;
                    String ip;
                    String port;
                    // A previous node that still holds ipp must have as many attributes as the new
                    // one; a node already merged has ip and port in place of ipp, so it has
                    // exactly one more.
                    if (prevAddr.hasAttribute("ipp")) {
                        if (prevAttrs.size() != newAttrs.size()) {
                            break tryMerge;
                        }

                        String prevIpp = prevAddr.getAttribute("ipp", (String)null);
                        // The value is split at the first ':', so ipp values must contain a colon
                        // or substring throws.
                        int ipLen = prevIpp.indexOf(':');
                        ip = prevIpp.substring(0, ipLen);
                        port = prevIpp.substring(ipLen + 1);
                    } else {
                        if (prevAttrs.size() != newAttrs.size() + 1) {
                            break tryMerge;
                        }

                        ip = prevAddr.getAttribute("ip", (String)null);
                        port = prevAddr.getAttribute("port", (String)null);
                        if (ip == null || port == null) {
                            break tryMerge;
                        }
                    }

                    int ippLen = newIpp.indexOf(':');
                    if (ip.equals(newIpp.substring(0, ippLen))) {
                        AttributeIterator iterator = newAttrs.iterator();

                        while(iterator.hasNext()) {
                            String key = (String)iterator.next();
                            // Each attribute of the new node other than ipp must equal the
                            // previous node's value for that key; together with the size checks,
                            // the two nodes may differ only in their address.
                            if (!key.equals("ipp") && !iterator.value().equals(prevAttrs.get(key))) {
                                break tryMerge;
                            }
                        }

                        prevAttrs.remove("ipp");
                        prevAttrs.put("ip", ip);
                        prevAttrs.put("port", port + "," + newIpp.substring(ippLen + 1));
                        merged = true;
                    }
                }
            }
        }

        if (!merged) {
            addrList.add(newAddr);
        }

    }

    public abstract boolean isEquivalent(Object other);

    /**
     * The base version asks the parent and gives false at a node with no parent, so any true
     * answer comes from an override further up the chain.
     */
    public boolean isInherited() {
        AttributedNode2 parent = this.getParent();
        return parent != null ? parent.isInherited() : false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!this.isEquivalent(obj)) {
            return false;
        } else {
            // isEquivalent must reject anything that is not an AttributedNode2, since this cast
            // follows it.
            AttributedNode2 other = (AttributedNode2)obj;
            // First pass: each key of this node without flag bit 1 needs an equal value in other;
            // a value missing from other fails the equals call made on this side.
            AttributeIterator keyIterator = this.attributes.iterator();

            while(true) {
                AddressProperty key;
                do {
                    if (!keyIterator.hasNext()) {
                        // Second pass: each key of other without flag bit 1 must also be present
                        // here, so an extra key on either side makes the nodes unequal.
                        keyIterator = other.attributes.iterator();

                        while(true) {
                            do {
                                if (!keyIterator.hasNext()) {
                                    return true;
                                }

                                key = (AddressProperty)keyIterator.next();
                            } while((key.flags & 1) != 0 || this.attributes.containsKey(key));

                            return false;
                        }
                    }

                    key = (AddressProperty)keyIterator.next();
                } while((key.flags & 1) != 0 || keyIterator.value().equals(other.getAttribute(key)));

                return false;
            }
        }
    }

    /**
     * Equal nodes must hash alike, so keys with flag bit 1, which equals ignores, must not affect
     * the hash.
     */
    @Override
    public abstract int hashCode();

    public IpEndpoint getRootNode() {
        AttributedNode2 node = this;

        AttributedNode2 parent;
        while((parent = node.getParent()) != null) {
            node = parent;
        }

        // The topmost ancestor's getRootNode supplies the answer; the base version, called on a
        // root, returns IpEndpoint.DEFAULT.
        return node == this ? IpEndpoint.DEFAULT : node.getRootNode();
    }

    public abstract ConfigNode createNode(ObjectHashMap props);

    public final ConfigNode toNode() {
        ObjectHashMap props = new ObjectHashMap();
        AttributeIterator keyIterator = this.attributes.iterator();

        while(keyIterator.hasNext()) {
            AddressProperty key = (AddressProperty)keyIterator.next();
            // Keys whose flags have bit 64 set are left out; the rest are stored under key.name
            // with their value's toString.
            if ((key.flags & 64) == 0) {
                props.put(key.name, keyIterator.value().toString());
            }
        }

        return this.createNode(props);
    }

    @Override
    public final String describe() {
        // There are four outcomes: "id at anchor" with both values, "id as node" with only a
        // server id, the anchor's own description with only an anchor, and "Anonymous node" with
        // neither.
        Object serverId = this.getAttribute(AddressProperty.SERVER_ID);
        Resolvable anchor = (Resolvable)this.getAttribute(AddressProperty.DEFAULT_ADDRESS);
        if (serverId != null) {
            String svrStr = serverId.toString();
            if (anchor != null) {
                return svrStr + " at " + anchor.describe();
            } else {
                return svrStr + " as " + this;
            }
        } else if (anchor != null) {
            return anchor.describe();
        } else {
            return "Anonymous " + this;
        }
    }

    @Override
    public final String toString() {
        return this.appendTo(new StringBuilderLite()).toString();
    }
}

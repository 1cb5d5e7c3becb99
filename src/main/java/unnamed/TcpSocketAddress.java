/*
 * Represents a TCP endpoint with a reuseAddr flag and the attribute map kept by RemoteAddress. It
 * prints as "TCP:" plus the endpoint, writes itself as a "tcp" config node, and makes variants
 * through withOptions that keep the endpoint. listen resolves the endpoint through configured
 * mappings, hands opening of the listener to the socket factory's task runner and returns the sink
 * at once.
 */
package unnamed;

import java.util.Objects;

public final class TcpSocketAddress extends RemoteAddress {

	@Override
	public final TextAppender appendTo(TextAppender appender) {
		return appender.appendString("TCP:").appendObject(address);
	}

	@Override
	public final AttributedNode2 getParent() {
		return null;
    }

	@Override
	public final RemoteAddress withOptions(BitMask mask) {
		AttributeMap join = mask.applyOptions(this);
		// With the SECONDARY mask a reuseAddr copy drops the flag; otherwise this object is
		// returned when applyOptions gave back this very attribute map, compared by identity.
		if (mask == BitMask.SECONDARY && reuseAddr) {
			return new TcpSocketAddress(this, false, join);
		}

		if (join == attributes) {
			return this;
		}
		return new TcpSocketAddress(this, reuseAddr, join);
	}

	@Override
	public final void appendNodeTo(AttributedNode2 attr, ConfigNode node) {
		// The options are written only when both attribute sets agree on every relevant key
		AttributeIterator iterator = attr.attributes.snapshot();
		// First pass over the other node's attributes: any flag-32 key, or a flag-8 key whose
		// value differs from ours, rules out the short form.
		boolean matches = true;
		while (iterator.hasNext()) {
			AddressProperty key = (AddressProperty) iterator.next();
			if ((key.flags & 32) != 0 || ((key.flags & 8) != 0 && !iterator.value().equals(getAttribute(key)))) {
				matches = false;
				break;
			}
		}
		if (matches) {
			// Second pass over ours: any flag-16 key, or a flag-8 key the other lacks, also rules
			// it out.
			ChannelIterator ours = attributes.snapshot();
			while (ours.hasNext()) {
				AddressProperty key = (AddressProperty) ours.next();
				if ((key.flags & 16) != 0 || ((key.flags & 8) != 0 && !attr.attributes.containsKey(key))) {
					matches = false;
					break;
				}
			}
		}
		// The short form writes our options and flag-32 values, as strings under the key name,
		// into the given node; otherwise the full node from toNode is added as a child.
		if (matches) {
			appendOptions(node);
			EntryMapView attrs = node.attributes;
			AttributeIterator its = attributes.snapshot();
			while (its.hasNext()) {
				AddressProperty key = (AddressProperty) its.next();
				if ((key.flags & 32) != 0) {
					attrs.put(key.name, its.value().toString());
				}
			}
		} else {
			node.appendChild(toNode());
		}
	}

	@Override
	public final boolean isEquivalent(Object obj) {
		// Compares endpoints with matches only; reuseAddr and attributes are ignored.
		return obj instanceof TcpSocketAddress ? address.matches(((TcpSocketAddress)obj).address) : false;
	}

	@Override
	public final ConfigNode createNode(ObjectHashMap value) {
		ConfigNode node = new ConfigNode("tcp", value, null, null);
		appendOptions(node);
		return node;
	}

	@Override
	public final ConnectionSink listen(SocketContext context) {
		if (context.config.settings.logEnabled) {
			Logger6.log("Listen: " + this, 15, "socksys");
		}
		// The full endpoint is looked up first, then its IP address alone, keeping the port; e.g.
		// A:80 unmapped but A mapped to B gives B:80.
		IpEndpoint endpoint = address;
		Category category = context.config.settings.ipBuffer;
		ObjectHashMap map = (ObjectHashMap) category.mappings;
		if (map != null) {
			IpEndpoint inner = (IpEndpoint) map.get(endpoint);
			if (inner == null) {
				ObjectHashMap addrMap = (ObjectHashMap) category.mappings;
				IpAddress addr = (IpAddress) addrMap.get(endpoint.address);
				if (addr != null) {
					inner = new IpEndpoint(addr, endpoint.port);
					endpoint = inner;
				}
			} else {
				endpoint = inner;
			}
		}

		// A copy is made only if the lookup replaced the endpoint; it keeps reuseAddr but starts
		// with no attributes.
		TcpSocketAddress socket = endpoint != address ? new TcpSocketAddress(endpoint, reuseAddr) : this;
        ConnectionFactory factory = (ConnectionFactory) context.config.connectionFactory;
        Objects.requireNonNull(factory);
        SocketFactory socketFactory = (SocketFactory) context.system.getComponent(factory);
		ConnectionSink sink = new ConnectionSink(context, socket);
		if (socketFactory == null) {
			// Without a socket factory the sink is failed with code 40102 and still returned.
			sink.fail(new ListeningState(sink, 40102, "Cannot initialize socket system"));
		} else {
			StringBuilder value = new StringBuilder();
			value.append("Listen ");
			value.append(socket.address);
			TcpListenOpener opener = new TcpListenOpener(context.system, value.toString(), sink, socketFactory, socket);
			TaskQueueRunner runner = socketFactory.runner;
			Objects.requireNonNull(runner);
			if (!opener.isClosed()) {
				if (!runner.isClosed()) {
					// A busy runner gets the opener queued and marked scheduled, an idle one
					// starts it now, and a closed runner shuts it down.
					if (runner.taskCount != 0) {
						runner.pendingTasks.add(opener);
						runner.setScheduled(true);
					} else {
						runner.startTask(opener);
					}
				} else {
					opener.shutdown();
				}
			}
		}
		if (sink.isActive()) {
			String filter = (String) getAttribute(AddressProperty.FILTER);
		}
		return sink;
	}
	
	/**
	 * reuseAddr is written only when true, so a missing attribute reads as false.
	 */
	public final ConfigNode appendOptions(ConfigNode node) {
		IpEndpoint ep = address;
		String value = ep.toString();
		EntryMapView attrs = node.attributes;
		Objects.requireNonNull(value);
		attrs.put("ipp", value);
		if (reuseAddr) {
			node.attributes.put("reuseAddr", "true");
		}
		return node;
	}

	@Override
	public final int hashCode() {
		return address.hashCode() ^ 0x9fe28a62;
	}

	@Override
	public final IpEndpoint getRootNode() {
		return this.address;
	}

	@Override
	public final boolean isInherited() {
		return this.address.port == 0;
	}
	
	public final IpEndpoint address;
	public final boolean reuseAddr;

    public TcpSocketAddress(TcpSocketAddress address, boolean reuseAddr, AttributeMap attributes) {
        super(attributes);
		this.address = address.address;
		this.reuseAddr = reuseAddr;
    }

	public TcpSocketAddress(IpEndpoint address, boolean reuseAddr) {
		super(null);
		// A null endpoint is rejected: Assertions.fail runs and the constructor then throws.
		if (address == null) {
			Assertions.fail("prirono.socket3.stream.tcp.SocketAddressTCP.java(SocketAddressTCP.java:59)");
			throw null;
		}
		this.address = address;
		this.reuseAddr = reuseAddr;
    }
}

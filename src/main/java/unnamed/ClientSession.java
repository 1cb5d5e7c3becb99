/*
 * Builds a client session from an XML configuration node and wires its parts together in the
 * constructor. The node is copied unless it is a PcDataNode, then wrapped in a Category. Its
 * attributes drive a platform identity path, a version check, an immortal background component and
 * an optional "unique" value. That value becomes bytes, from either colon-separated hex or a
 * host:port endpoint, and is passed to a runnable that runs at once. Last, the session listener is
 * registered with the shared registry under its lock, and the create* methods return the stored
 * parts.
 */
package unnamed;

import prirono.util.OutOfRangeException;

public final class ClientSession {

	public final ObjectHashMap callbacks = new ObjectHashMap();

	public final ObjectLock stateHelper = new ObjectLock(this);

	/**
	 * Receives this session before construction finishes, and is later registered as a listener
	 * paired with the background session.
	 */
	public final DispatchRunnable9 sessionListener = new DispatchRunnable9(this, 0);

	public Category configuration;

	public final SocketStreamManager serviceManager;

	public final FieldPath platformIdentity;

	public final SyncTsComponent backgroundSession;

	public final Dispatcher defaultSink;

	public ClientSession(XmlNode configuration, ConnectionFactory hostManager, ChannelFactory channelFactory,
						 ResultMarker tracker) {
		XmlNode config = configuration;
		if (!(configuration instanceof PcDataNode)) {
			config = ConfigNode.copyOf(configuration);
		}

		this.configuration = new Category(config, 7);
		
		ObjectSet serverRegistry = ServerAddresses.SERVER_REGISTRY;
		String refSuperId = config.getAttribute("superid", "NOID");
        // The identity path starts empty, with segment 3 set to the fixed platform label and
        // segment 1 to the superid attribute, which defaults to NOID.
        this.platformIdentity = FieldPath.EMPTY.withSegment(3, "android-sdk").withSegment(1,refSuperId);

		String v = config.getAttribute("Version", "1808080@v334");
		// A differing Version attribute fails the check with a message naming both versions, while
		// a missing attribute takes the built value and passes.
		if ( ! v.equals("1808080@v334") )
			Assertions.check(
					false, "We're built as " + "android-sdk (dalvik,osa) 1808080@v334" + " but our XML configuration requests " + v
			);
		
		config.getAttribute("Variant", "");

		String refSynId=config.getAttribute("superid", "background");
        this.backgroundSession = SyncTsComponent.create(this, refSynId, 0,this.platformIdentity.withSegment(5, "background"));

		this.backgroundSession.immortal = true;
		this.serviceManager = new SocketStreamManager(this, hostManager, tracker);
		this.backgroundSession.getTimer();
		this.defaultSink = (Dispatcher) Dispatcher.Holder.value;
		
		String initialEpUnique = config.getAttribute("unique", null );
		byte[] initEpuniq = null;
		if ( initialEpUnique != null ) {
			int formatFlags = UniqueIdFormat.flags;
			// parse the hex:hex:... notation
			String[] s = DebugFormatter.split(initialEpUnique, ':', false);
			// Hex form: each part must parse as base 16 within 0..255, so "0a:ff" gives {0x0a,
			// (byte) 0xff}. Any bad part discards the whole array, and the endpoint form is tried
			// instead.
			byte[] b2 = new byte[s.length];
			for(int i=0; i<s.length; i++) {
				int v2;
				try {
					v2 = Integer.parseInt(s[i], 16);
					if ( v2 < 0 || v2 > 255 )
						throw new NumberFormatException();
					b2[i] = (byte) v2;
				}
				catch (NumberFormatException e) {
					b2 = null; // flag as not the unique format
					break;
				}
			}
			
			if ( b2 != null )
				initEpuniq = b2;
			
			if ( initEpuniq == null ) { // is unique non hex:hex format ?
				IpEndpoint ep = null;

				// Any failure to parse the host and port or to build the address is swallowed and
				// leaves ep null, so no unique bytes are produced.
				try {
					HostAndPort bothAddresses;
                    bothAddresses = new HostAndPort(initialEpUnique);
					ep = new IpEndpoint(new IpAddress(bothAddresses.host), bothAddresses.port);
				}
				catch (Exception e) {
				}

				if ( ep!=null ) {
					// an IPv4 address flagged -10 is written in its 16-byte mapped form
					IpAddress epAddr = ep.address;
					// Capacity is 6 bytes for IPv4 (4 address bytes plus the port) and 20
					// otherwise (marker, 16 address bytes, port).
					ByteRingBuffer uniqueValues = new ByteRingBuffer(2 + (epAddr.isIpv4() ? 4 : 16 + 2));
					// Absolute stream offset where this write begins, used below to find the
					// written bytes in the ring.
					long start = uniqueValues.bytesRead + uniqueValues.size;

					byte[] epX = epAddr.bytes;
					boolean isIp4 = epX.length == 4;
					if(isIp4) {
						// The top 16 bits of the flags are read as a signed short, and the mapped
						// form is 12 prefix bytes followed by the 4 address bytes.
						short n = (short) (epAddr.flags >>> 16);
						if ( n == -10 ) {
							byte[] bb = new byte[16];
							System.arraycopy(AddressUtils.MAPPED_PREFIX, 0, bb, 0, 12);
							System.arraycopy(epX, 0, bb, 12, epX.length);
							epX = bb;
						}
					}

					boolean isIp6 = epX.length == 16;
					// Every 16-byte address, native or mapped, is preceded by the short -10 as a
					// marker.
					if(isIp6) {
						uniqueValues.writeShort(-10);
					}

					uniqueValues.writeBytes(epX,0,epX.length);
					int written = epX.length + (isIp6 ? 2 : 0);
					long bufferStart = uniqueValues.bytesRead;
					// Throws if the span from start to start + written is not fully held in the
					// buffer.
					if (bufferStart > start || uniqueValues.size + bufferStart < written + start) {
						throw new OutOfRangeException(start, written, uniqueValues.bytesRead, uniqueValues.size + uniqueValues.bytesRead);
					}

					// mask the written bytes in place with a zero key
					int pos = uniqueValues.readIndex + (int) (start - bufferStart);
					byte[] ring = uniqueValues.data;
					// Maps the absolute start to a ring index, wrapping at most once in either
					// direction.
					if (pos >= ring.length) {
						pos -= ring.length;
					}
					if (pos < 0) {
						pos += ring.length;
					}
					// The span may wrap past the array end, so firstPart runs up to the end and
					// the rest continues from index 0.
					int firstPart = Math.min(ring.length - pos, written);
					for (int j = 0; j < firstPart; j++) {
						uniqueValues.data[pos + j] ^= 0;
					}
					if (firstPart != written) {
						for (int j = 0; j < written - firstPart; j++) {
							uniqueValues.data[j] ^= 0;
						}
					}
					
					// The port follows as two bytes, high byte first, so port 8080 gives 0x1F then
					// 0x90.
					uniqueValues.writeByte(0 ^ (ep.port >> 8));
					uniqueValues.writeByte(0 ^ ep.port);

					int size = uniqueValues.size;
					byte[] bytes = uniqueValues.data;
					// When the data exactly fills the backing array from index 0, that array is
					// taken without copying, and the buffer is reset to empty with bytesRead
					// advanced by the size taken.
					if (size == bytes.length && uniqueValues.readIndex == 0) {
						// hand over the whole backing array
						uniqueValues.data = ByteArrays.EMPTY;
						uniqueValues.bytesRead += size;
						uniqueValues.size = 0;
						uniqueValues.readIndex = 0;
						uniqueValues.writeIndex = 0;
					} else if (size == 0) {
						bytes = ByteArrays.EMPTY;
					} else {
						// Otherwise the readable bytes are copied out in up to two pieces, head
						// then wrapped tail, and then marked as read.
						byte[] copy = new byte[size];
						int headPart = Math.min(bytes.length - uniqueValues.readIndex, size);
						System.arraycopy(uniqueValues.data, uniqueValues.readIndex, copy, 0, headPart);
						int remaining = uniqueValues.size;
						if (headPart != remaining) {
							System.arraycopy(uniqueValues.data, 0, copy, headPart, remaining - headPart);
						}
						uniqueValues.advanceRead(uniqueValues.size);
						bytes = copy;
					}
					initEpuniq = bytes;
				}
			}

			if ( initEpuniq != null ) {
				final byte[] uv = initEpuniq;
			final DispatchRunnable4 widthRunnable = new DispatchRunnable4(this, uv, 0);
			// getClass throws NullPointerException on a null default sink, before the runnable
			// runs synchronously on this thread.
			defaultSink.getClass();
				widthRunnable.run();
			}
		}

		ListenerRunnable registry = ListenerRegistry.INSTANCE;
		ListenerRegistration registration = new ListenerRegistration(
                backgroundSession, this.sessionListener
        );
		// The listeners call is made while holding the registry's monitor.
		synchronized(registry) {
			registry.listeners.matches(registration);
		}
	}
	
	public final Category createSummary() {
		return this.configuration;
	}
	
	public final SocketStreamManager createIndex() {
		return this.serviceManager;
	}
	
	public final FieldPath createTrailer() {
		return this.platformIdentity;
	}
	
	public final Dispatcher createFooter() {
		return defaultSink;
	}
	
	/**
	 * Returns the configuration node stored as the Category's value, cast back to XmlNode.
	 */
	public final XmlNode createHeader() {
		return (XmlNode) this.configuration.value;
	}
	
	public final SyncTsComponent createBody() {
		return this.backgroundSession;
	}
}

/*
 * Holds the socket system settings: two logging flags, whether datagrams are sent on another
 * thread, the preferred UDP ports, an ipBuffer Category and a map of named source address aliases.
 * The no-argument constructor sets the built-in defaults. The node constructor reads each setting
 * from attributes, using SocketStreamManager.DEFAULT_CONFIG as the fallback, checks srcaddr when
 * proxies are off, and fills srcAddrMap from attributes named srcaddr.<alias>. Parse failures
 * surface as DataException tied to the failing attribute.
 */
package unnamed;

/**
 * Configuration for the socket system, built from client defaults or read from a configuration node.
 */
public final class SocketSystemConfig {

    public final boolean sendInOtherThread;

    public boolean logEnabled;
    public boolean logBadClients;
    public final int[] preferredUdpPorts;

    /**
     * Construct a configuration object with the default client settings.
     */
    public SocketSystemConfig() {
        // Defaults: general logging off, bad client logging on, datagrams sent on the calling
        // thread, and one preferred port, 8247.
        this.logEnabled = false;
        this.logBadClients = true;
        this.sendInOtherThread = false;
        this.preferredUdpPorts = new int[] { 8247 };
        IpAddress ipv4 = IpAddress.IPV4;
        IpAddress ipv6 = IpAddress.IPV6;
        // The shared local IPv4 and IPv6 addresses must exist. A wrong address family is only
        // logged and does not stop construction.
        if (ipv4 == null || ipv6 == null) {
            Assertions.checkState(false, "prirono.net.IPv4and6Pair.java(IPv4and6Pair.java:14)");
        }
        if (ipv4 == null || ipv4.isIpv4() == false) {
            Logger6.log("Defining local ip pair with ipv4 of type ipv6: " + ipv4, 5, "localips");
        }
        if (ipv6 == null || ipv6.isIpv6() == false) {
            Logger6.log("Defining local ip pair with ipv6 of type ipv4: " + ipv6, 5, "localips");
        }
        // Created once here. Configs built from a node reuse the default config's instance rather
        // than making their own.
        this.ipBuffer = new Category(10);
    }
    
    /**
     * Construct a configuration object from a configuration node.
     * @param node the configuration node
     * @param useProxies whether proxies are used
     * @throws prirono.util.DataException if an attribute is missing or invalid
     */
    public SocketSystemConfig(XmlNode node, boolean useProxies) throws prirono.util.DataException {
        SocketSystemConfig defaultConfig = SocketStreamManager.DEFAULT_CONFIG;
        // Each flag comes from its attribute, with the default config's value passed as the
        // fallback argument.
        this.logEnabled = ParsingHelpers.getRequiredBooleanAttribute(node, "socksys.log", defaultConfig.logEnabled);
        this.logBadClients = ParsingHelpers.getRequiredBooleanAttribute(node, "socksys.logBadClients", defaultConfig.logBadClients);
        this.sendInOtherThread = ParsingHelpers.getRequiredBooleanAttribute(node, "socksys.sendDatagramsInOtherThread", defaultConfig.sendInOtherThread);
        //srcaddr
        IpAddress srcaddr = null;
        String srcaddrstr = node.getAttribute("srcaddr", null);
        if (srcaddrstr != null) {
            try {
                srcaddr = new IpAddress(IpAddress.parse(srcaddrstr), false);
            } catch (prirono.util.DataException ex) {
                AttributedNode attribute = node.withAttribute("srcaddr");
                if (ex.detail == null) {
                    ex.detail = attribute.describe();
                }
                throw ex;
            }
        }
        // Without proxies, srcaddr is required and may not be a loopback address. A 4-byte address
        // starting with 127 is rejected, and any other length is compared byte for byte with
        // IpAddress.IPV6.
        if (!useProxies) {
            //Error for srcaddr
            if (srcaddr == null) {
                throw new prirono.util.DataException(node, "srcaddr attribute must be present when we're not using proxies");
            }
            byte[] address = srcaddr.address;
            if (address.length == 4 ? (address[0] == 127) : CoreUtils.bytesEqual(address, IpAddress.IPV6.address)) {
                throw new prirono.util.DataException(node.withAttribute("srcaddr"), "srcaddr is not allowed to belong to localhost. If UDP is not needed use 255.255.255.255 instead.");
            }
            if (srcaddr.isIpv4()) {
                IpAddress localIpv6 = IpAddress.IPV6;
            }
            else {
                IpAddress localIpv4 = IpAddress.IPV4;
            }
        }

        //Udp preferred ports
        String[] udpPortsStr = DebugFormatter.split(node.getAttribute("PreferredUdpPorts", ""), ',', false);
        // When the list yields no parts, the default config's array object itself is reused, not a
        // copy.
        if (udpPortsStr.length == 0) {
            this.preferredUdpPorts = defaultConfig.preferredUdpPorts;
        }
        else {
            this.preferredUdpPorts = new int[udpPortsStr.length];
            try {
                for (int i = 0; i < udpPortsStr.length; i++) {
                    preferredUdpPorts[i] = ParsingHelpers.parseInt(udpPortsStr[i]);
                }
            } catch (prirono.util.DataException ex) {
                String message = ex.getMessage();
                throw new prirono.util.DataException(node.withAttribute("PreferredUdpPorts"), message);
            }
        }
        // Shares the default config's ipBuffer instance.
        this.ipBuffer = SocketStreamManager.DEFAULT_CONFIG.ipBuffer;
        //Read srcaddr aliases
        for (ChannelIterator it = node.attributeIterator(); it.hasNext();) {
            final String attributeName = (String) it.next();
            if (attributeName.startsWith("srcaddr.")) {
                // substring(8) strips the prefix "srcaddr.", so "srcaddr.lan" is stored under the
                // interned key "lan". The plain "srcaddr" attribute does not match because it
                // lacks the dot.
                String aliasName = attributeName.substring(8).intern();
                IpAddress alias;
                try {
                    alias = new IpAddress(node.requireAttribute(attributeName));
                } catch (prirono.util.DataException ex) {
                    AttributedNode attribute = node.withAttribute(attributeName);
                    if (ex.detail == null) {
                        ex.detail = attribute.describe();
                    }
                    throw ex;
                }
                srcAddrMap.put(aliasName, alias);
            }
        }
    }
    
    public final Category ipBuffer;
    public final ObjectHashMap srcAddrMap = new ObjectHashMap();
}

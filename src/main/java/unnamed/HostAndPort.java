package unnamed;

/**
 * A hostname/port tuple.
 */
public final class HostAndPort implements Addressable
{
	public final int port;
	public final String host;

	/**
	 * Create a new object with the given values.
	 *
	 * @param hostnamePort
	 *            A String of the form "[IPv6-host]:port" or "IPv4-host:port"
	 *
	 * @throws prirono.util.DataException
	 *             if hostnamePort can't be parsed as a <host,port> pair.
	 */
	public HostAndPort(String hostnamePort) throws prirono.util.DataException
	{
		int lastSeparator;

		if(hostnamePort.startsWith("["))
		{
			int closingBracket = hostnamePort.indexOf(']');
			if(closingBracket < 0)
				throw new prirono.util.DataException("No matching ] found in hostnamePort: " + hostnamePort);

			// "[::1]" with nothing after the bracket has no port, and -1 makes the check below
			// reject it.
			if(closingBracket == hostnamePort.length() - 1)
			{
				lastSeparator = -1;
			}
			else
			{
				// The host keeps its brackets, since it is cut at the separator. For example,
				// "[::1]:80" gives host "[::1]" and port 80.
				lastSeparator = closingBracket + 1;
				if(hostnamePort.charAt(lastSeparator) != ':')
					throw new prirono.util.DataException("Must have : after ] in hostnamePort: " + hostnamePort);
			}
		}
		else
		{
			lastSeparator = hostnamePort.lastIndexOf(':');
			// Without brackets only one colon is allowed, so "a:b:80" is rejected. A colon at
			// index 0, as in ":80", passes and leaves an empty host.
			if(lastSeparator > 0 && lastSeparator != hostnamePort.indexOf(':'))
				throw new prirono.util.DataException("Hostname without [] must not contain ':': " + hostnamePort);
		}
		if(lastSeparator < 0)
			throw new prirono.util.DataException("No colon found hostnamePort: " + hostnamePort);

		String portString = hostnamePort.substring(lastSeparator + 1);
		if(portString.length() == 0)
			throw new prirono.util.DataException("Missing port after ':' in '" + hostnamePort + '\'');

		this.port = ParsingHelpers.parseInt(portString);
		// The (char) cast keeps the low 16 bits, so any value outside 0..65535 fails, negatives
		// included. For example, 70000 becomes 4464.
		if(this.port != (char)this.port)
			throw new prirono.util.DataException("Port " + this.port + " does not fit in 16 bits");
		this.host = hostnamePort.substring(0, lastSeparator);
	}

	/**
	 * Checks if an object is equal to this.
	 *
	 * @param other
	 *            The other object
	 * @return <code>true</code> if <code>other</code> is a <code>HostAndPort</code> with the same host and port.
	 */
	@Override
	public boolean equals(Object other)
	{
		if(!(other instanceof HostAndPort))
			return false;

		HostAndPort that = (HostAndPort)other;
		return this.host.equals(that.host) && this.port == that.port;
	}

	/**
	 * Emit the string representations of this address on the given appender.
	 *
	 * @param appendable
	 *            The appender that will receive the string representation
	 * @return The result of appending the port.
	 */
	@Override
	public TextAppender appendTo(TextAppender appendable)
	{
		StringBuilderLite buffer = (StringBuilderLite)appendable.appendString(this.host);
		buffer.appendChar(':');
		return buffer.appendInt(this.port);
	}

	@Override
	public int hashCode()
	{
		// Equal host and port always give equal sums, which keeps this consistent with equals.
		return this.host.hashCode() + this.port;
	}

	/**
	 * Returns a string representation of this object.
	 */
	@Override
	public String toString()
	{
		// Bracketed hosts keep their brackets here, so the result parses back to an equal object.
		return this.host + ':' + this.port;
	}
}

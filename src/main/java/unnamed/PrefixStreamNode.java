/*
 * Address made of a wrapped address plus an integer prefix. Equality, hashing, text form and
 * config nodes all combine the wrapped address with the prefix, and withOptions rebuilds the node
 * only when the wrapped address or attributes change. listen registers a listener under the prefix
 * with a StreamPortManager that is shared per primary form of the wrapped address and stored in
 * the socket manager's attributeMap under its dispatchers lock.
 */
package unnamed;

/** Address that adds a numeric prefix to a wrapped address.
 * <p>
 * Syntax: <code>wrapped[prefix]</code>, with <code>@</code> before the closing bracket when the
 * default attribute is set.
 */
final public class PrefixStreamNode extends RemoteAddress
{
   public PrefixStreamNode(RemoteAddress wrapped, int prefix, final AttributeMap map)
   {
      super(map);
      this.wrapped = wrapped;
      this.prefix  = prefix;
   }

   /** Constructs a <code>PrefixStreamNode</code> with the prefix 2 and without attributes
    * for the given <code>wrapped</code> node. */
   public PrefixStreamNode(RemoteAddress wrapped)
   {
      super(null);
      this.wrapped = wrapped;
      this.prefix  = 2;
   }

   final public RemoteAddress wrapped;
   final public int           prefix;

 @Override
   final public RemoteAddress getParent()
   {
      return wrapped;
   }

 @Override
   final public boolean isInherited()
   {
      // 99999 is the wildcard prefix
      return prefix == 99999
             || wrapped.isInherited();
   }

   @Override
   final public int hashCode()
   {
      // Addition binds tighter than XOR, so the result is (wrapped hash + prefix*128) XOR the
      // constant; prefix 2, for example, adds 256 before mixing.
      return wrapped.hashCode()+(prefix<<7)^0x33fb5c76;
   }

   @Override
   final public boolean isEquivalent(Object obj)
   {
      if( obj instanceof PrefixStreamNode == false )
         return false;
      PrefixStreamNode first = (PrefixStreamNode) obj;
      return  prefix == first.prefix && wrapped.equals(first.wrapped);
   }

 @Override
   final public TextAppender appendTo(TextAppender text)
   {
      // Appends the wrapped address, then the bracketed prefix; for wrapped text W and prefix 2
      // this gives W[2], or W[2@] when DEFAULT_PN is set.
      StringBuilderLite nested = (StringBuilderLite) wrapped.appendTo(text);
      nested.appendChar('[');
      nested.appendInt(prefix);
      if(attributes.containsKey(AddressProperty.DEFAULT_PN))
            ((StringBuilderLite) text).appendChar('@');
      StringBuilderLite result = (StringBuilderLite) text;
      result.appendChar(']');
      return result;
   }

 @Override
   final public ConfigNode createNode(ObjectHashMap domain)
   {
      ConfigNode node = new ConfigNode("prefixstream",domain,null,null);
      domain.put("prefix",Integer.toString(prefix));
      wrapped.appendNodeTo(this,node);
      return node;
   }

 @Override
   final public RemoteAddress withOptions(BitMask bc)
   {
       RemoteAddress nested = wrapped.withOptions(bc);
       AttributeMap  localized = bc.applyOptions(this);

       if(nested == wrapped && localized == attributes)
          return this;
       return new PrefixStreamNode(nested, prefix, localized);
   }

 @Override
   final public ConnectionSink listen(final SocketContext context)
   {
       if(context.config.settings.logEnabled)
           Logger6.log("Listen: "+this,15,"socksys");

       // A one-element array lets the loop overwrite a wildcard prefix with the issued value, and
       // the listener holds the same array.
       final int[] prefix = new int[]{this.prefix};
       final SocketAddressPrefixStream listener
          = new SocketAddressPrefixStream(this,context,this,prefix);
       final RemoteAddress wrapped     = this.wrapped;
       final SocketStreamManager manager  = context.config;

       // Port managers are keyed by the PRIMARY form of the wrapped address, so variants of one
       // address share a manager.
       final RemoteAddress primary= wrapped.withOptions(BitMask.PRIMARY);

       synchronized(manager.dispatchers)
       {
          Object previous= manager.attributeMap.get(primary);

          StreamPortManager addressed;
          if(previous instanceof StreamPortManager)
             addressed =(StreamPortManager)previous;
          else
          {
             // A new manager is stored only for a non-inherited primary address, so an inherited
             // one gets a fresh, unshared manager on each listen.
             addressed = new StreamPortManager(context.rootContext,primary);
             if(!primary.isInherited())
                manager.attributeMap.put(primary,addressed);
          }

          int i = 0;
          while(true)
          {
             // The bound 1 equals the array length: after the single prefix registers, the
             // listener is attached and a PrefixReleaseTask is queued for it.
             if(i >= 1)
             {
                listener.attach(addressed, addressed.delegate);
                listener.offer(new PrefixReleaseTask(addressed, prefix, 2));
                break;
             }
             final int issued= addressed.registerPrefix(prefix[i],listener,context.randomSource);
             // Earlier registrations are undone (none when i is 0), and the listener fails with
             // code 40106 and a message naming the prefix and address.
             if(issued == 88888)  // Fail. Unregister what has been registered so far.
             {
                for(int j= 0; j < i; j++)
                   addressed.unregisterPrefix(prefix[j]);
                final String error= "Already bound: prefix "+prefix[i]
                                    +" at "+primary;
                listener.fail(new ListeningState(listener, 40106, error));
                break;
             }
             if(prefix[i] == 99999) // wildcard prefix allocated to issued value
                 prefix[i]= issued;
             i++;
          }
       }

       // For a wildcard listen, the bound address reports the issued prefix: if registerPrefix
       // returned 17, listening on W[99999] binds W[17].
       if(this.prefix == 99999 && !this.wrapped.isInherited())
          listener.boundAddress = new PrefixStreamNode(this.wrapped, prefix[0], attributes);

       if(listener.isActive())
       {
          final String security = (String) getAttribute(AddressProperty.FILTER);
       }

       return listener;
   }

}

/*
 * Defines named address properties, each carrying a flags word that the constructor validates, and
 * records every constructed instance in the shared REGISTRY. The static block builds a fixed set
 * of instances when the class loads and keeps a few of them in constants.
 */
package unnamed;

public class AddressProperty {

   public static final RingBuffer REGISTRY;
   public static final AddressProperty SERVER_ID;
   public static final LocationTypeDescriptor DEFAULT_ADDRESS;
   public static final IndexedAddressProperty FILTER;
   public static final SymmetricKeyType DEFAULT_PN;
   public final String name;
   public final int flags;

   static {
      // This must run first: each constructor adds itself to REGISTRY, so an instance built while
      // REGISTRY is still null would fail on the add call.
      REGISTRY = new RingBuffer();
      SERVER_ID = new AddressProperty("*SERVERID*", 67);
      DEFAULT_ADDRESS = new LocationTypeDescriptor();
      new IndexedAddressProperty("priority", 10, 2);
      new PnetAddressProperty("pnet", 39, 0);
      FILTER = new IndexedAddressProperty("filter", 148, 0);
      new IndexedAddressProperty("authorization", 146, 1);
      new IndexedAddressProperty("paramsServer", 20, 3);
      new IndexedAddressProperty("paramsClient", 18, 3);
      DEFAULT_PN = new SymmetricKeyType();
      new SwitchAddressProperty("allowEmptyPost", 18, 0);
      new PnetAddressProperty();
      new SwitchAddressProperty("inSocketCore", 34, 1);
   }

   public AddressProperty(String name, int flags) {
      this.name = name;
      this.flags = flags;
      // exactly one of the bits in 0x78 and at least one of the bits in 0x06 must be set
      int kind = flags & 120;
      if(kind != 64 && kind != 8 && kind != 16 && kind != 32) {
         Assertions.check(false, "prirono.socket3.properties.AddressProperty.java(AddressProperty.java:299)");
      }

      if((flags & 6) == 0) {
         Assertions.check(false, "prirono.socket3.properties.AddressProperty.java(AddressProperty.java:303)");
      }

      REGISTRY.add(this);
   }

   public boolean isApplicable(AttributedNode2 node) {
      return true;
   }

   /**
    * Only String values qualify; null fails the instanceof test.
    */
   public boolean isValidValue(Object value) {
      return value instanceof String;
   }

   @Override
   public final String toString() {
      return SharedUtils.appendTwo(new StringBuilder("address property '"), this.name, "'");
   }
}

/*
 * Holds two map field schemas. The full-runtime schema is loaded by reflection and stays null when
 * that class is missing or cannot be instantiated. The lite schema is created directly.
 */
package unnamed;

public final class ProtoSchemas {

  public static final com.google.protobuf.b0 mapFieldSchemaFull = loadSchemaForFullRuntime();
  public static final com.google.protobuf.c0 mapFieldSchemaLite = new com.google.protobuf.c0();

  // Returns null when the full runtime schema class cannot be loaded.
  private static com.google.protobuf.b0 loadSchemaForFullRuntime() {
    com.google.protobuf.b0 fullSchema = null;
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      fullSchema = (com.google.protobuf.b0) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception ignored) {
    }
    return fullSchema;
  }
}

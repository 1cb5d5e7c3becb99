/*
 * Declares a two-argument string format method plus getters for a description and a name.
 */
package unnamed;

public interface StringResolver {

    String format(String id, String defaultMessage);

    String getDescription();

    String getName();
}

/*
 * Parses command-line arguments against an OptionSet into a NameFilter, throwing ParseException on
 * bad input.
 */
package unnamed;

import org.apache.commons.cli.ParseException;

public interface po {
    NameFilter parse(OptionSet options, String[] arguments) throws ParseException;
}

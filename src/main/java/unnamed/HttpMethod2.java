/*
 * Three HTTP request methods as enum constants.
 */
package unnamed;

public enum HttpMethod2 {
    GET,
    POST,
    DELETE
}

/*
 * Handles a media request for an item view, given a ResponseWriter for its output.
 */
package unnamed;

public interface RequestHandler {
    void handle(ItemView itemView, MediaRequestParams mediaRequestParams, ResponseWriter writer);
}

/*
 * Holds one nested marker class that declares no fields or methods.
 */
package unnamed;

public final class EventMarkers {
	public static final class EmptyMarker {}
}

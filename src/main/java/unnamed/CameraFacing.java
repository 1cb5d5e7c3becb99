/*
 * Names the two directions a camera can face: back and front.
 */
package unnamed;

public enum CameraFacing {
   BACK,
   FRONT
}

/*
 * Joins StartableComponent and ControlComponent into one type and restates start() as an override
 * of a supertype method.
 */
package unnamed;

public interface PlaybackControl extends StartableComponent, ControlComponent {
    @Override
    void start();
}

package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Builds one component from the application context after the initializers it depends on.
 */
public interface ComponentInitializer<T> {
  /**
   * Creates the component.
   *
   * @return The component.
   */
  T create(Context appContext);

  /**
   * Returns the initializers that this one depends on. List entries must be classes that
   * implement {@link ComponentInitializer}.
   *
   * @return A list of initializer dependencies.
   */
  List<Class<? extends ComponentInitializer<?>>> dependencies();
}

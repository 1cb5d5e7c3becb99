/*
 * Lifecycle observer that removes its menu provider from the menu host helper when ON_DESTROY
 * arrives; every other event is ignored.
 */
package unnamed;

import java.util.Objects;

public final class ObserverRemover implements androidx.lifecycle.d
{
   public final MenuHostHelper registry;
   public final MenuProvider observer;

   public ObserverRemover(MenuHostHelper registry, MenuProvider observer) {
      this.registry = registry;
      this.observer = observer;
   }

    @Override
    public final void c(HasLifecycle source, androidx.lifecycle.c.b event)
    {
        MenuHostHelper registry = this.registry;
        MenuProvider observer = this.observer;
        // The null check runs for every event, so a null registry throws even on events other than
        // destroy.
        Objects.requireNonNull(registry);
        if (event == androidx.lifecycle.c.b.ON_DESTROY) {
            registry.removeMenuProvider(observer);
        }
    }
}

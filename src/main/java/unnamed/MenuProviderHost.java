package unnamed;

/**
 * Defines an object that manages menu providers.
 */
public interface MenuProviderHost {

    /**
     * Adds the given {@link MenuProvider} to this host.
     *
     * @param provider The provider to add
     */
    void addMenuProvider(MenuProvider provider);

    /**
     * Removes the given {@link MenuProvider} from this host.
     */
    void removeMenuProvider(MenuProvider provider);

}

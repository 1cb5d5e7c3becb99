/*
 * Deprecated, empty subclass that inherits all its behaviour from BaseStub.
 */
package unnamed;

@Deprecated
public final class DeprecatedStub extends BaseStub {}

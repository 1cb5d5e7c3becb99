/*
 * A BaseStub subclass that declares no members of its own.
 */
package unnamed;

public final class PassThroughStub extends BaseStub {
}

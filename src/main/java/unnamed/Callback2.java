/*
 * A one-method callback for signalling completion; its type parameter C appears in no member.
 */
package unnamed;

public interface Callback2<C> {
	void onComplete();
}

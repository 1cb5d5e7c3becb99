/*
 * Forwards each success and error to the wrapped listener unchanged, adding no behaviour of its
 * own.
 */
package unnamed;

import com.cyneria.dcdsdk.DcdError;
import unnamed.DcdOutputOwner.DcdOutputListener;

public final class DelegatingCallback2 implements DcdOutputListener {
	
	public final DcdOutputListener delegate;

	public DelegatingCallback2(DcdOutputListener listener) {
		this.delegate = listener;
	}

	@Override
	public final void onSuccess(Object result) {
		delegate.onSuccess(result);		
	}

	@Override
	public final void onError(DcdError error) {
		delegate.onError(error);		
	}
	
	
}

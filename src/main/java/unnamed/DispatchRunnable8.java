package unnamed;

import com.conviva.apptracker.internal.tracker.TrackerControllerImpl;
import com.google.android.material.sidesheet.SideSheetBehavior;

/** Runnable that passes an int argument to one of two targets, chosen by kind. */
public final class DispatchRunnable8 implements Runnable {

  public final Object target;
  public final int argument;
  public final int kind;

  public DispatchRunnable8(Object target, int argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
	// Kind 0 sends the argument to TrackerControllerImpl.E; every other kind casts target to
	// SideSheetBehavior, so a mismatched target throws ClassCastException.
	switch(kind) {
	case 0: 
	  TrackerControllerImpl.E((TrackerControllerImpl) target, argument);
	  return;
	default:
	  SideSheetBehavior.t((SideSheetBehavior) target, argument);
	  return;
	}
  }
  
}

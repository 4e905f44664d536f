/*
 * Butter Knife binding that fills ScannerActivity's mScanningView with the required view
 * state_scanning. It searches from the window's decor view unless a source view is given, and
 * clears the field again on unbind.
 */
package ubiquitous.patpad.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ubiquitous.patpad.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;

    target.mScanningView = Utils.findRequiredView(source, R.id.state_scanning, "field 'mScanningView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanningView = null;
  }
}

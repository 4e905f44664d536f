/*
 * Stand-in for android.viewbinding.ViewBinding from com.android.databinding:viewbinding, which no
 * registry here serves. The data binding library's ViewDataBinding implements it.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

package ubiquitous.patpad.view;

import android.databinding.BindingAdapter;
import android.view.View;

public class BindingAdapters {
    /**
     * Shows the view when true, otherwise removes it from the layout.
     */
    @BindingAdapter("visibleGone")
    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

/*
 * Reports a click on a view together with the Category it concerns.
 */
package ubiquitous.patpad.view;

import android.view.View;

import ubiquitous.patpad.model.Category;

public interface CategoryClickCallback {
    void onClick(View view, Category category);
}

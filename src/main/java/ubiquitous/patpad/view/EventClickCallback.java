/*
 * Click callback for an event row, given the clicked view and its event.
 */
package ubiquitous.patpad.view;

import android.view.View;

import ubiquitous.patpad.model.Event;

public interface EventClickCallback {
    void onClick(View view, Event event);
}

/*
 * Callback for a click that carries no view and no data.
 */
package ubiquitous.patpad.view;

public interface CommonClickCallback {
    void onClick();
}

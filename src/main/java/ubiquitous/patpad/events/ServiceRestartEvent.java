/*
 * Carries no data; only its type tells it apart from other event objects.
 */
package ubiquitous.patpad.events;

public class ServiceRestartEvent {
}

/*
 * Pair of coordinates in boxed Double form, so either value may be null.
 */
package ubiquitous.patpad.model;

public interface Location {
    Double getLatitude();
    Double getLongitude();

    void setLatitude(Double latitude);
    void setLongitude(Double longitude);
}

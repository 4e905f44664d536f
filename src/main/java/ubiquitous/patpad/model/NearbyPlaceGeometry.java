/*
 * Gson model of a place's geometry: a location plus a viewport, mapped from the JSON keys location
 * and viewport. @Expose marks both fields for Gson setups that only handle exposed fields.
 */
package ubiquitous.patpad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearbyPlaceGeometry {

  @SerializedName("location")
  @Expose
  private NearbyPlaceLocation location;
  @SerializedName("viewport")
  @Expose
  private NearbyPlaceViewport viewport;

  public NearbyPlaceLocation getLocation() {
    return location;
  }

  public void setLocation(NearbyPlaceLocation location) {
    this.location = location;
  }

  public NearbyPlaceViewport getViewport() {
    return viewport;
  }

  public void setViewport(NearbyPlaceViewport viewport) {
    this.viewport = viewport;
  }

}

/*
 * Gson model of a viewport: the southwest and northeast corner locations, read from the matching
 * JSON keys.
 */
package ubiquitous.patpad.model;

import com.google.gson.annotations.SerializedName;

public class NearbyPlaceViewport {
  @SerializedName("southwest")
  public NearbyPlaceLocation southwest;
  @SerializedName("northeast")
  public NearbyPlaceLocation northeast;
}

package ubiquitous.patpad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A point as the places JSON gives it, under "lat" and "lng".
 */
public class NearbyPlaceLocation implements Location {

  @SerializedName("lat")
  @Expose
  private Double latitude;
  @SerializedName("lng")
  @Expose
  private Double longitude;

  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

}

// Stand-in for the Mapbox Maps SDK that renders nothing: a loaded style and the images added to it.
package com.mapbox.maps;

import android.graphics.Bitmap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Each style load makes a new Style, so images added to an earlier one are not carried over. */
public final class Style {
  public interface OnStyleLoaded {
    void onStyleLoaded(Style style);
  }

  private final String styleUri;
  private final Map<String, Bitmap> images = new LinkedHashMap<>();

  Style(String styleUri) {
    this.styleUri = styleUri;
  }

  public String getStyleURI() {
    return styleUri;
  }

  public void addImage(String imageId, Bitmap image) {
    images.put(imageId, image);
  }

  /** The images added, by id, in the order first added. */
  public Map<String, Bitmap> getImages() {
    return Collections.unmodifiableMap(images);
  }
}

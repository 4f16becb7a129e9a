// Stand-in for the Mapbox Maps SDK that renders nothing: a loaded style and the images added to it.
package com.mapbox.maps;

import android.graphics.Bitmap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A loaded style. Each style load makes a new Style, so images added to an earlier style are not
 * carried over.
 */
public final class Style {
  /** Called once the style passed to {@link MapboxMap#loadStyle} has loaded. */
  public interface OnStyleLoaded {
    void onStyleLoaded(Style style);
  }

  private final String styleUri;
  private final Map<String, Bitmap> images = new LinkedHashMap<>();

  Style(String styleUri) {
    this.styleUri = styleUri;
  }

  /** The URI this style was loaded from, as passed to loadStyle / loadStyleUri. */
  public String getStyleURI() {
    return styleUri;
  }

  /** Adds an image under {@code imageId}, replacing any image already added under that id. */
  public void addImage(String imageId, Bitmap image) {
    images.put(imageId, image);
  }

  /** The image added under {@code imageId}, or null. */
  public Bitmap getImage(String imageId) {
    return images.get(imageId);
  }

  /** Every image added to this style, by id, in the order first added. */
  public Map<String, Bitmap> getImages() {
    return Collections.unmodifiableMap(new LinkedHashMap<>(images));
  }

  @Override
  public String toString() {
    return "Style[" + styleUri + ", images=" + images.keySet() + "]";
  }
}

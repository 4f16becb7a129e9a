// Stand-in for the Mapbox Maps SDK that renders nothing: how polyline segments are joined.
package com.mapbox.maps.extension.style.layers.properties.generated;

public enum LineJoin {
  ROUND("round");

  private final String value;

  LineJoin(String value) {
    this.value = value;
  }

  /** The style-spec value, e.g. "round". */
  public String getValue() {
    return value;
  }
}

// Stand-in for the Mapbox Maps SDK that renders nothing: how polyline segments are joined.
package com.mapbox.maps.extension.style.layers.properties.generated;

public enum LineJoin {
  ROUND
}

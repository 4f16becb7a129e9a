// Stand-in for the Mapbox Maps SDK that renders nothing: which part of a label sits at its point.
package com.mapbox.maps.extension.style.layers.properties.generated;

public enum TextAnchor {
  BOTTOM
}

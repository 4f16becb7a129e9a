// Stand-in for the Mapbox Maps SDK that renders nothing: a blank view holding the map state.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;

/** A view that draws nothing; it holds one {@link MapboxMap} and one {@link AnnotationPlugin}. */
public class MapView extends View {
  private final MapboxMap mapboxMap;
  private final AnnotationPlugin annotationPlugin = new AnnotationPlugin();
  private boolean destroyed;

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mapboxMap = new MapboxMap(this);
  }

  public MapboxMap getMapboxMap() {
    return mapboxMap;
  }

  public AnnotationPlugin getAnnotationPlugin() {
    return annotationPlugin;
  }

  public void onStart() {}

  public void onStop() {}

  /** After this, style loads still pending never call back. */
  public void onDestroy() {
    destroyed = true;
  }

  public void onLowMemory() {}

  boolean isDestroyed() {
    return destroyed;
  }
}

// Stand-in for the Mapbox Maps SDK that renders nothing: a blank view holding the map state.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import java.util.HashMap;
import java.util.Map;

/**
 * A view that draws nothing. It can be inflated from a layout as {@code <com.mapbox.maps.MapView>}
 * and holds one {@link MapboxMap}, one {@link AnnotationPlugin} and any other plugins, and records
 * the lifecycle calls forwarded to it.
 */
public class MapView extends View {
  private final MapboxMap mapboxMap;
  private final AnnotationPlugin annotationPlugin = new AnnotationPlugin();
  private final Map<String, Object> plugins = new HashMap<>();

  private boolean started;
  private boolean destroyed;
  private int lowMemoryCount;

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mapboxMap = new MapboxMap(this);
  }

  public MapboxMap getMapboxMap() {
    return mapboxMap;
  }

  /** The same map as {@link #getMapboxMap()}. */
  public MapboxMap getMapboxMapDeprecated() {
    return mapboxMap;
  }

  /** The annotation plugin, also reached from Kotlin as {@code mapView.annotations}. */
  public AnnotationPlugin getAnnotationPlugin() {
    return annotationPlugin;
  }

  /** The plugin registered under {@code id}, or null. Used by the Kotlin plugin extensions. */
  public Object getPlugin(String id) {
    return plugins.get(id);
  }

  /** Registers {@code plugin} under {@code id}, replacing any plugin already there. */
  public void registerPlugin(String id, Object plugin) {
    plugins.put(id, plugin);
  }

  // ---- lifecycle ----

  public void onStart() {
    started = true;
  }

  public void onStop() {
    started = false;
  }

  /** After this, style loads still pending never call back. */
  public void onDestroy() {
    started = false;
    destroyed = true;
  }

  public void onLowMemory() {
    lowMemoryCount++;
  }

  /** True between onStart and the next onStop or onDestroy. */
  public boolean isStarted() {
    return started;
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  /** How many times onLowMemory was called. */
  public int getLowMemoryCount() {
    return lowMemoryCount;
  }
}

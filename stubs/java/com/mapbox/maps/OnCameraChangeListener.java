// Stand-in for the Mapbox Maps SDK that renders nothing: camera-change callback.
package com.mapbox.maps;

/** Called on the caller's thread each time {@link MapboxMap} applies a camera that differs from the current one. */
public interface OnCameraChangeListener {
  void onCameraChanged();
}

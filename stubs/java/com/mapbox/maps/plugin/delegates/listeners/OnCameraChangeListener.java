// Stand-in for the Mapbox Maps SDK that renders nothing: camera-change callback.
package com.mapbox.maps.plugin.delegates.listeners;

public interface OnCameraChangeListener {
  void onCameraChanged();
}

// Stand-in for the Mapbox Maps SDK that renders nothing: camera padding in pixels.
package com.mapbox.maps;

import java.util.Objects;

/** Padding around the map viewport, in pixels, given as top, left, bottom, right. */
public final class EdgeInsets {
  private final double top;
  private final double left;
  private final double bottom;
  private final double right;

  public EdgeInsets(double top, double left, double bottom, double right) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public double getTop() {
    return top;
  }

  public double getLeft() {
    return left;
  }

  public double getBottom() {
    return bottom;
  }

  public double getRight() {
    return right;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EdgeInsets)) return false;
    EdgeInsets e = (EdgeInsets) o;
    return Double.compare(top, e.top) == 0
        && Double.compare(left, e.left) == 0
        && Double.compare(bottom, e.bottom) == 0
        && Double.compare(right, e.right) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(top, left, bottom, right);
  }

  @Override
  public String toString() {
    return "EdgeInsets[top=" + top + ", left=" + left + ", bottom=" + bottom + ", right=" + right + "]";
  }
}

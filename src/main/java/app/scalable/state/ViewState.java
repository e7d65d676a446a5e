/*
 * Serializable snapshot of a view's scale, center and orientation. The constructor copies the
 * PointF's x and y into final floats, so the snapshot keeps no reference to the point.
 */
package app.scalable.state;

import android.graphics.PointF;

import java.io.Serializable;

public class ViewState implements Serializable {
    public final float scale;
    public final float centerX;
    public final float centerY;
    public final int orientation;

    public ViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }
}

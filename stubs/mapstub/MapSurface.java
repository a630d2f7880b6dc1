// Shared part of the map stand-ins for AMap (com.amap.api.maps) and Google Maps
// (com.google.android.gms.maps): a plain view without tiles, a camera over the Web Mercator plane
// (256 px world at zoom 0), bounds fitting, screen projection, snapshots of the view, the markers
// and polylines (M and L, of the SDK's own types), the own-location layer, and the map's callbacks
// posted to the main looper.
package mapstub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapSurface<M, L> {

    private static final double MAX_LAT = 85.05112878;

    /** Set by a test to play a map whose tiles never load (no network): no load callback comes. */
    public static boolean offline;

    public final FrameLayout view;
    public final float minZoom;
    public final float maxZoom;
    public double latitude;
    public double longitude;
    public float zoom;
    public final List<M> markers = new ArrayList<M>();
    public final List<L> polylines = new ArrayList<L>();

    private final int[] padding = new int[4];
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean myLocationEnabled;
    private Location myLocation;

    public MapSurface(Context context, float minZoom, float maxZoom) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        zoom = minZoom;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * Turns the own-location layer on or off; true when that changed it, and the SDK class then
     * activates or deactivates its LocationSource.
     */
    public boolean setMyLocationEnabled(boolean enabled) {
        boolean changed = enabled != myLocationEnabled;
        myLocationEnabled = enabled;
        return changed;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** A fix from the LocationSource. */
    public void setMyLocation(Location location) {
        myLocation = location;
    }

    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** A NaN zoom keeps the current one. */
    public void moveTo(double lat, double lng, float newZoom) {
        latitude = lat;
        longitude = lng;
        if (!Float.isNaN(newZoom)) {
            zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        }
    }

    /** Centres the box and takes the largest zoom at which it fits inside the padded view. */
    public void fit(double south, double west, double north, double east, int boundsPadding) {
        double left = worldX(west, 0), right = worldX(east, 0);
        if (right < left) {
            right += 256;
        }
        double top = worldY(north, 0), bottom = worldY(south, 0);
        // Before layout the size counts as 1 px, so this still picks a zoom, where Google Maps
        // throws IllegalStateException for bounds before the map is laid out.
        double w = Math.max(1, viewWidth() - 2 * boundsPadding);
        double h = Math.max(1, viewHeight() - 2 * boundsPadding);
        double fitZoom = Math.min(log2(w / (right - left)), log2(h / (bottom - top)));
        moveTo(latAt((top + bottom) / 2, 0), lngAt((left + right) / 2, 0), (float) fitZoom);
    }

    public Point toScreen(double lat, double lng) {
        double x = worldX(lng, zoom) - worldX(longitude, zoom) + centerX();
        double y = worldY(lat, zoom) - worldY(latitude, zoom) + centerY();
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** Returns {latitude, longitude}. */
    public double[] fromScreen(Point point) {
        double x = point.x - centerX() + worldX(longitude, zoom);
        double y = point.y - centerY() + worldY(latitude, zoom);
        return new double[] { latAt(y, zoom), lngAt(x, zoom) };
    }

    /** The view as drawn now, 1x1 if it has not been laid out. */
    public Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    private int viewWidth() {
        return view.getWidth() - padding[0] - padding[2];
    }

    private int viewHeight() {
        return view.getHeight() - padding[1] - padding[3];
    }

    private double centerX() {
        return padding[0] + viewWidth() / 2.0;
    }

    private double centerY() {
        return padding[1] + viewHeight() / 2.0;
    }

    private static double scale(double z) {
        return 256 * Math.pow(2, z);
    }

    private static double worldX(double lng, double z) {
        return (lng + 180) / 360 * scale(z);
    }

    private static double worldY(double lat, double z) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale(z);
    }

    private static double lngAt(double x, double z) {
        return x / scale(z) * 360 - 180;
    }

    private static double latAt(double y, double z) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale(z)))));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}

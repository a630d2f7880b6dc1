/*
 * Draws the activities of one daily report on a map: entries with move type 0 become start-point
 * markers, and selected entries of other move types become polylines built from their stored
 * location records. The entry whose id matches the given activity id is marked active and drawn
 * more opaque and on top. The constructor loads every activity of the report into a list of
 * Segment wrappers. drawSegments then runs a fixed sequence: merge start points that lie close
 * together, load and thin each line's points, stitch neighbouring segments' ends together, add the
 * overlays, and finally move the camera to the active entry. The stitching changes the location
 * lists held by the Activity2 objects in memory, and each drawSegments call reloads those lists
 * from the database.
 */
package com.melnovan.slife.ui.map;

import android.content.Context;

import com.melnovan.map.AbstractMapEngine;
import com.melnovan.map.OptionsBuilder;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.options.MarkerOptions2;
import com.melnovan.map.options.PolylineOptions2;
import com.melnovan.common.Logger;
import com.melnovan.slife.R;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.LocationDao;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.metrics.DistanceCalculator;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.share.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlayBuilder {

    static final String TAG = RouteOverlayBuilder.class.getName();

    private Context context;

    private ActivityDao routeDb;
    private LocationDao pathDb;

    /**
     * Pixel width read once from the dimension resource and applied to every polyline.
     */
    private int lineWidth;

    /**
     * One segment per activity, in the order the DAO returns them; linkSegments only joins
     * neighbours in this order, so the order decides which ends get stitched together.
     */
    private List<Segment> segments;

    /**
     * Segment whose route id equals the activity id given to the constructor, or null when none
     * matched; if several matched, the last one in the list wins.
     */
    private Segment activeSegment;

    /**
     * Segments are loaded here, but their location points are only read from the database later,
     * when fixSegment runs during drawing.
     */
    public RouteOverlayBuilder(Context context, long dailyReportId, long activityId) {
        this.context = context;

        this.lineWidth = context.getResources().getDimensionPixelSize(R.dimen.maps_line_width);

        this.routeDb = new ActivityDao(context);
        this.pathDb = new LocationDao(context);

        loadSegments(dailyReportId, activityId);
    }

    /**
     * Each Segment works out its own active, start and selected flags from its route, so this loop
     * only has to remember which one is active.
     */
    private void loadSegments(long dailyReportId, long activityId) {
        List<Activity2> routeList = routeDb.findByDailyReport(dailyReportId);

        List<Segment> pathList = new ArrayList<>();
        for (Activity2 route : routeList) {
            Segment path = new Segment(route, activityId);
            pathList.add(path);

            if (path.isActive()) {
                activeSegment = path;
            }
        }

        this.segments = pathList;
    }

    /**
     * Only the database row is written; the in-memory Segment keeps the flags it computed from the
     * old move type until a new builder is created. Does nothing when there is no active segment.
     */
    public void updateActive(int moveType, int fixedType) {
        if (activeSegment != null) {
            long activityId = activeSegment.getRoute().getId();
            routeDb.updateMoveType(activityId, moveType, fixedType);
        }
    }

    public Activity2 getActiveRoute() {
        return activeSegment != null ? activeSegment.getRoute() : null;
    }

    /**
     * Clearing first means a redraw replaces the earlier overlays instead of drawing on top of
     * them; a null engine is ignored.
     */
    public void drawRoute(AbstractMapEngine mapEngine) {
        // Draw routes
        if (mapEngine != null) {
            mapEngine.clearOverlays();
            drawSegments(mapEngine);
        }
    }

    /**
     * The order matters: markConnectable must run before linkSegments because joinSegments reads
     * each start point's visibility and next link, and linkSegments must run before drawing
     * because it loads the points that buildLine reads.
     */
    public void drawSegments(AbstractMapEngine mapEngine) {
        if (segments == null || segments.size() <= 0) {
            return;
        }

        // Find connected routes
        markConnectable(segments);

        // Join consecutive segments
        linkSegments(segments);

        // Draw paths
        OptionsBuilder activeRouteBuilder = drawSegmentList(mapEngine, segments);

        // Focus on the active route
        if (activeSegment == null || activeSegment.getRoute() == null) {
            // With no active segment the camera centres on the first activity's coordinate and
            // keeps the current zoom.
            if (segments != null && segments.size() > 0) {
                Logger.debug(TAG, "Not the active activity!");
                drawActiveRoute(mapEngine, segments.get(0).getRoute());
            }
            return;
        }

        // Start points have no line and so no bounds, which means the camera is moved to the
        // marker position.
        if (activeSegment.isStart()) {
            // If the active segment is a start point, just focus on the point
            drawActiveRoute(mapEngine, activeSegment.getRoute());
        } else {
            // Move to the bounds of the active route, or to its point if that fails
            try {
                // activeRouteBuilder is null when the active line was not drawn (not selected, or
                // fewer than two points), so this catch also covers that case and falls back to
                // centring on the route's coordinate.
                mapEngine.setMapOptions(activeRouteBuilder.build());
            } catch (Exception e) {
                drawActiveRoute(mapEngine, activeSegment.getRoute());
            }
        }
    }

    /**
     * The zoom stays at the engine's current level; only the centre moves.
     */
    private void drawActiveRoute(AbstractMapEngine mapEngine, Activity2 activeRoute) {
        Coordinate activeCoordinate =
                new Coordinate(activeRoute.getLatitude(), activeRoute.getLongitude());
        mapEngine.setCenterAndZoom(activeCoordinate, mapEngine.getZoom());
    }

    /**
     * Adds a marker or a polyline for each selected, visible segment. It returns an options
     * builder fed with the active line's points, or null when no active line was drawn.
     */
    private OptionsBuilder drawSegmentList(AbstractMapEngine mapEngine,
                                           List<Segment> segmentList) {
        OptionsBuilder activeRouteBuilder = null;
        for (Segment segment : segmentList) {
            if (!segment.isStartable()) {
                // Ignore unselected or hidden routes
                continue;
            }

            if (segment.isStart()) {
                // Draw start markers
                MarkerOptions2 markerOptions = buildStartMarker(mapEngine, segment.getRoute(),
                        segment.isActive());
                mapEngine.addOverlay(markerOptions);
            } else {
                // Draw lines
                PolylineOptions2 lineOptions = buildLine(mapEngine, segment.getRoute(),
                        segment.isActive());
                if (lineOptions != null) {
                    mapEngine.addPolyline(lineOptions);

                    if (segment.isActive()) {
                        // A fresh builder is created for each active line, so if more than one
                        // segment were active the last one drawn would decide the camera bounds.
                        activeRouteBuilder = mapEngine.newOptionsBuilder();
                        for (Coordinate point : lineOptions.getPoints()) {
                            activeRouteBuilder.setPosition(point);
                        }
                    }
                }
            }
        }

        return activeRouteBuilder;
    }

    private MarkerOptions2 buildStartMarker(AbstractMapEngine mapEngine, Activity2 route, boolean active) {
        MarkerOptions2 markerOptions = new MarkerOptions2();
        markerOptions.setPosition(new Coordinate(route.getLatitude(), route.getLongitude()));
        markerOptions.setIcon(mapEngine.getOverlayById(markerIcon(active)));
        // Markers sit at z-index 10 (active) or 8, which keeps them above every line, since lines
        // use 2 or 0.
        markerOptions.setZIndex(active ? 10 : 8);

        return markerOptions;
    }

    private PolylineOptions2 buildLine(AbstractMapEngine mapEngine, Activity2 route, boolean active) {
        List<LocationRecord> points = route.getLocations();
        // A line needs at least two points; returning null makes the caller skip the segment.
        if (points == null || points.size() <= 1) {
            return null;
        }

        List<Coordinate> linePoints = new ArrayList<>();
        for (LocationRecord point : points) {
            Coordinate coordinate = new Coordinate(point.getLatitude(), point.getLongitude());
            linePoints.add(coordinate);
        }

        return new PolylineOptions2().setPoints(linePoints)
                .setColor(lineColor(route.getMoveType(), active))
                .setWidth(lineWidth)
                .setZIndex(active ? 2 : 0);
    }

    private int lineColor(int moveType, boolean active) {
        int colorRes = DisplayUtil.getActivityColorRes(moveType);
        int color = context.getResources().getColor(colorRes);

        // ANDing with the mask scales down only the alpha byte and leaves the RGB bytes unchanged.
        // For example, opaque 0xFF3366CC becomes 0xE53366CC when active and 0x4C3366CC otherwise.
        return active ? color & 0xE5FFFFFF : color & 0x4CFFFFFF;
    }

    private int markerIcon(boolean active) {
        return active ? R.drawable.pin_icon_32x48dp : R.drawable.pin_icon_unfocused_32x48dp;
    }

    /**
     * Scans start points in list order and compares each one with the earlier start points that
     * are still visible. The first one found within range forms a pair: if the new point is
     * active, the earlier one is hidden and pointed at it; otherwise the new point is hidden and
     * pointed at the earlier one. This keeps each hidden start point's next pointing at a visible
     * one.
     */
    private void markConnectable(List<Segment> segmentList) {
        List<Segment> startSegments = new ArrayList<>();

        for (Segment segment : segmentList) {
            if (segment.isStart()) {
                for (Segment startSegment : startSegments) {
                    if (startSegment.isVisible() &&
                            isNear(segment.getRoute(), startSegment.getRoute())) {
                        // Hide one of two nearby start points and link it to the other
                        if (segment.isActive()) {
                            // The earlier point was the one being drawn, so hiding it here means
                            // other hidden points that referred to it must be moved onto the
                            // active point, which relinkSegments does next.
                            startSegment.setVisible(false);
                            startSegment.setNext(segment);

                            // Update links
                            relinkSegments(startSegments, startSegment, segment);
                        } else {
                            segment.setVisible(false);
                            segment.setNext(startSegment);
                        }
                        // Each new start point pairs with at most one earlier point.
                        break;
                    }
                }

                // Hidden points are added too, so later active points can still find them when
                // relinking.
                startSegments.add(segment);
            }
        }
    }

    private void relinkSegments(List<Segment> segments, Segment oldSegment, Segment newSegment) {
        for (Segment segment : segments) {
            if (segment.getNext() == oldSegment) {
                segment.setNext(newSegment);
            }
        }
    }

    private boolean isNear(Activity2 route1, Activity2 route2) {
        // The bound is inclusive, measured in whatever unit DistanceCalculator returns.
        return DistanceCalculator.distanceBetweenActivities(route1, route2) <= 50;
    }

    /**
     * Walks the list once, calling fixSegment on each segment before joining it with the one
     * before it, so both sides of the pairs (0,1), (1,2)... have their points loaded. A single
     * segment is still fixed.
     */
    private void linkSegments(List<Segment> segmentList) {
        int size = segmentList.size();
        if (size <= 0) {
            return;
        }

        int segIndex = 0;

        Segment prevSegment = segmentList.get(segIndex);
        fixSegment(prevSegment);

        if (size == 1) {
            return;
        }

        segIndex++;
        for (; segIndex < size; segIndex++) {
            Segment segment = segmentList.get(segIndex);
            fixSegment(segment);
            joinSegments(prevSegment, segment);
            prevSegment = segment;
        }
    }

    /**
     * Adds one synthetic point to close the gap between neighbours, but only when the ends lie
     * within isClose range, so far-apart routes stay separate. Two start points in a row, or any
     * pair with an unselected segment, are left untouched. Only the in-memory lists change.
     */
    private void joinSegments(Segment prevSegment, Segment segment) {
        if (!prevSegment.isLinkable() || !segment.isLinkable()) {
            return;
        }

        if (prevSegment.isStart()) {
            // Always link current route to start point
            if (!segment.isStart()) {
                Activity2 startRoute;
                if (prevSegment.isVisible()) {
                    startRoute = prevSegment.getRoute();
                } else {
                    // A hidden start point uses the visible point it was merged into, so the line
                    // meets the marker that is actually drawn.
                    startRoute = prevSegment.getNext().getRoute();
                }

                // connect prev start point to header of current path
                LocationRecord linkPoint = newPoint(startRoute.getLatitude(),
                        startRoute.getLongitude());

                List<LocationRecord> linePoints = segment.getRoute().getLocations();
                if (linePoints.size() > 0 && isClose(linkPoint, linePoints.get(0))) {
                    // Putting the point at index 0 makes the line begin at the start marker.
                    linePoints.add(0, linkPoint);
                }
            }
        } else if (segment.isStart()) {
            // Link to start point of next route

            // find start point
            Activity2 prevRoute;
            if (segment.isVisible()) {
                prevRoute = segment.getRoute();
            } else {
                prevRoute = segment.getNext().getRoute();
            }

            // connect start point to tail of previous path
            LocationRecord linkPoint = newPoint(prevRoute.getLatitude(), prevRoute.getLongitude());
            List<LocationRecord> prevPoints = prevSegment.getRoute().getLocations();
            if (prevPoints.size() > 0 && isClose(linkPoint, prevPoints.get(prevPoints.size() - 1))) {
                // Appending makes the previous line end at the next start marker.
                prevPoints.add(linkPoint);
            }
        } else {
            // Link to tail of previous route
            List<LocationRecord> prePoints = prevSegment.getRoute().getLocations();
            // The previous segment may have no points after loading, in which case there is no
            // tail to connect.
            if (prePoints == null || prePoints.size() < 1) {
                return;
            }

            LocationRecord prevPoint = prePoints.get(prePoints.size() - 1);
            LocationRecord linkPoint = newPoint(prevPoint.getLatitude(), prevPoint.getLongitude());

            // connect tail point to header of current path
            List<LocationRecord> linePoints = segment.getRoute().getLocations();
            if (linePoints.size() > 0 && isClose(linkPoint, linePoints.get(0))) {
                linePoints.add(0, linkPoint);
            }
        }
    }

    private boolean isClose(LocationRecord point1, LocationRecord point2) {
        // The bound is strict, unlike the inclusive 50 in isNear.
        return DistanceCalculator.distanceBetweenLocations(point1, point2) < 100;
    }

    /**
     * The synthetic point carries only a position; time and accuracy keep their default values.
     */
    private LocationRecord newPoint(double latitude, double longitude) {
        LocationRecord point = new LocationRecord();
        point.setLatitude(latitude);
        point.setLongitude(longitude);

        return point;
    }

    /**
     * Only selected, non-start segments are loaded. Each call replaces the route's locations with
     * a fresh database read, which discards any link points added earlier, so a redraw starts
     * clean.
     */
    public boolean fixSegment(Segment segment) {
        // Load and smooth the points of joinable routes
        boolean joinable = segment.isJoinable();
        if (joinable) {
            Activity2 route = segment.getRoute();

            long activityId = route.getId();
            List<LocationRecord> locations = pathDb.listByActivity(activityId);

            List<LocationRecord> smoothPoints = smoothPoints(route, locations);

            route.setLocations(smoothPoints);
        }

        return joinable;
    }

    /**
     * Only move type 1 is thinned, to one point per 30 000 ms with accuracy at most 10; every
     * other type keeps all its stored points.
     */
    private List<LocationRecord> smoothPoints(Activity2 route, List<LocationRecord> points) {
        List<LocationRecord> selectedPoints = null;

        switch (route.getMoveType()) {
            case 1:
                selectedPoints = thinPoints(points, 1000 * 30, 10);
                break;
            default:
                break;
        }

        return selectedPoints != null ? selectedPoints : points;
    }

    /**
     * Splits points into time buckets of interval length, counted from the first point, and keeps
     * one point per non-empty bucket. The method assumes the first and last points hold the
     * earliest and latest times, because the bucket index is taken from the offset to the first
     * point. Example: interval 30000 and a span of 65000 give 2 + 1 = 3 buckets, and a point at
     * offset 65000 falls into index 2. A null list, a single point or a span of zero or less
     * returns the input unchanged.
     */
    private List<LocationRecord> thinPoints(List<LocationRecord> points, int interval, int maxAccuracy) {
        if (points == null) {
            return points;
        }

        List<LocationRecord> thinnedPoints = points;

        int size = points.size();
        if (size > 1) {
            long firstTime = points.get(0).getTime();
            long lastTime = points.get(size - 1).getTime();

            long timeSpan = lastTime - firstTime;
            if (timeSpan > 0) {
                int spanSize = (int) (timeSpan / interval);

                int segmentSize = (interval * spanSize) <= timeSpan ? spanSize + 1 : spanSize;
                PointBucket[] segments = new PointBucket[segmentSize];

                for (LocationRecord LocationRecord : points) {
                    long timeOffset = LocationRecord.getTime() - firstTime;
                    int segmentIndex = (int) (timeOffset / interval);

                    PointBucket pointSegment = segments[segmentIndex];
                    if (pointSegment == null) {
                        pointSegment = new PointBucket();
                        segments[segmentIndex] = pointSegment;
                    }

                    pointSegment.add(LocationRecord);
                }

                thinnedPoints = new ArrayList<>();
                for (PointBucket pointSegment : segments) {
                    if (pointSegment != null && pointSegment.size() > 0) {
                        // Prefers an accurate point; otherwise it falls back to the middle point
                        // of the bucket by position.
                        LocationRecord nearestPoint = pointSegment.nearestPoint(maxAccuracy);
                        if (nearestPoint == null) {
                            nearestPoint = pointSegment.get(pointSegment.size() / 2);
                        }

                        if (nearestPoint != null) {
                            thinnedPoints.add(nearestPoint);
                        }
                    }
                }
            }
        }

        return thinnedPoints;
    }

    private static class PointBucket extends ArrayList<LocationRecord> {
        /**
         * Keeps points whose accuracy is at most maxAccuracy (inclusive) and returns the middle
         * survivor, for example index 2 of 4. It returns null when none qualify.
         */
        public LocationRecord nearestPoint(int maxAccuracy) {
            List<LocationRecord> goodLocations = new ArrayList<>();
            for (LocationRecord point : this) {
                if (point.getAccuracy() <= maxAccuracy) {
                    goodLocations.add(point);
                }
            }

            int size = goodLocations.size();
            return size <= 0 ? null : goodLocations.get(size / 2);
        }
    }

    /**
     * Wraps one activity with drawing flags. The start, selected and active flags are fixed when
     * the Segment is built; visibility and next change only in markConnectable.
     */
    static class Segment {

        private Activity2 route;

        /**
         * Set only on hidden start points, pointing at the start point they were merged into; null
         * otherwise.
         */
        private Segment next;
        private boolean selected;
        private boolean active;
        private boolean startable;
        private boolean visible;

        public Segment(Activity2 route, long activityId) {
            this(route, route.getId() == activityId);
        }

        public Segment(Activity2 route, boolean active) {
            this.route = route;
            this.active = active;

            int moveType = route.getMoveType();
            // Move type 0 marks a start point; selection is decided by MotionState.isBasicState.
            this.startable = moveType == 0;
            this.selected = MotionState.isBasicState(moveType);

            this.visible = true;
        }

        public Activity2 getRoute() {
            return route;
        }

        public Segment getNext() {
            return next;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setNext(Segment next) {
            this.next = next;
        }

        /**
         * Despite its name, this is the "draw this segment" test used by drawSegmentList, and it
         * covers start points and lines alike.
         */
        public boolean isStartable() {
            // Only visible and selected routes are drawn
            return selected && visible;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isStart() {
            return startable;
        }

        public boolean isLinkable() {
            // All selected segments are linkable
            return selected;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isJoinable() {
            // Only selected routes that are not start points carry location points
            return selected && !startable;
        }
    }

}

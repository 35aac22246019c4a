/*
 * Orders Points by ascending x only, so points with equal x compare as equal.
 */
package com.nornezo.lanbemex.widget;

import android.graphics.Point;

import java.util.Comparator;

public final class PointComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Point point = (Point) obj;
        Point point2 = (Point) obj2;
        return point.x - point2.x;
    }
}

// Stand-in for OpenCV's Rect (native library, cannot load on a JVM).
package org.opencv.core;

public class Rect {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The rectangle spanned by two opposite corners. */
    public Rect(Point p1, Point p2) {
        this.x = (int) Math.min(p1.x, p2.x);
        this.y = (int) Math.min(p1.y, p2.y);
        this.width = (int) Math.max(p1.x, p2.x) - x;
        this.height = (int) Math.max(p1.y, p2.y) - y;
    }
}

/*
 * Computes tangents for a monotone cubic Hermite spline through the given control points. It takes
 * the secant slope of each segment, averages neighbouring secants at the interior points, then
 * limits the tangents segment by segment so each piece keeps the direction of its data.
 * MonotoneSpline only stores xs, ys and tangents, and toString prints them.
 */
package splitview;

public abstract class SplineInterpolator {

    public static final class MonotoneSpline extends SplineInterpolator {
        public float[] xs, ys, tangents;

        public MonotoneSpline(float[] x, float[] y) {
            // Consecutive x values must also differ, because each secant divides by their gap.
            if (x.length != y.length || x.length < 2)
                throw new IllegalArgumentException(
                        "There must be at least two control points and the arrays must be of equal length.");

            final int n = x.length;
            float[] d = new float[n - 1]; // deltas
            float[] m = new float[n]; // 曲线在每个端点的斜率
            float a; // 系数 α
            float b; // 系数 β
            float dd; // (α, β) 向量的长度
            float k;

            int i = 0;
            // 计算每条线段的斜率
            while (i < n - 1) {
                // Example: x {0,1,3} and y {0,2,2} give the secants d = {2, 0}.
                d[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]);
                i++;
            }

            m[0] = d[0]; // 第一段直线使用内侧斜率的简单近似
            i = 1;
            while (i < n - 1) {
                // Interior tangents average the two neighbouring secants, so the example gives m =
                // {2, 1, 0}.
                m[i] = (d[i - 1] + d[i]) * 0.5f;
                i++;
            }
            m[i] = d[i - 1]; // 最后一段直线使用内侧斜率的简单近似

            // 保持每个区段的单调性
            i = 0;
            while (i < n - 1) {
                // A flat segment forces both end tangents to zero. This runs forward, so it also
                // overrides a tangent the previous segment already limited. In the example, d[1]=0
                // turns m into {2, 0, 0}.
                if (d[i] == 0f) {
                    m[i] = 0f;
                    m[i + 1] = 0f;
                } else {
                    a = m[i] / d[i];
                    b = m[i + 1] / d[i];

                    // 向量长度超过 3 时，将其缩放到长度 3。
                    dd = (float) Math.hypot(a, b);
                    // The limit keeps (a, b) inside a circle of radius 3. Example: d=1 with
                    // tangents 3 and 3 gives hypot≈4.243, so k≈0.707 and both tangents become
                    // about 2.121.
                    if (dd > 3f) {
                        k = 3f / dd;
                        m[i] = k * a * d[i];
                        m[i + 1] = k * b * d[i];
                    }
                }
                i++;
            }

            // The input arrays are kept by reference, so later changes by the caller alter the
            // spline.
            this.xs = x;
            this.ys = y;
            this.tangents = m;
        }

        @Override
        public String toString() {
            // Prints each point as (x, y: tangent).
            StringBuilder str = new StringBuilder();
            final int n = xs.length;
            str.append("MonotoneCubicSpline{[");
            for (int i = 0; i < n; i++) {
                if (i != 0)
                    str.append(", ");
                str.append("(").append(xs[i]).append(", ").append(ys[i]).append(": ").append(tangents[i]).append(")");
            }
            str.append("]}");
            return str.toString();
        }
    }

}

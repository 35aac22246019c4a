/*
 * Gathers static helpers that work on five-word values held in int arrays, with index 0 the lowest
 * 32 bits and carries moving upward, next to unrelated helpers: a two-number reader for the c
 * override, a node copy and clear pair, a theme font loader and attribute arrays. Ten-word
 * intermediates filled by a_2 are folded back to five words by reduce, which passes its last carry
 * to multiplyWord for a final check against modulusLimbs. Every arithmetic routine writes into a
 * caller-supplied array and allocates only ten-word scratch buffers. The only shared state is
 * static final tables and INSTANCE.
 */
package curve;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import bg.g;

import com.nornezo.lanbemex.R;

import app.options.c_2;

import java.util.Iterator;

import k0.e0_2;

import k7.h_2;
import k7.j_2;

import n0.d_2;

import org.jetbrains.annotations.NotNull;

import ud.b_2;

import fk.a_2;

import w3.q5_2;

public final class CurveField implements b_2, e0_2 {
    public static final q5_2 STATE_NONE = new q5_2("NONE", 5);
    public static final q5_2 STATE_PENDING = new q5_2("PENDING", 5);

    /**
     * Reads two numbers with k(), skips whatever else remains while g() is true, and calls a() and
     * c() around this only when o() returns 1. Each number is divided by 100 and then multiplied
     * by scale, so 50 and 20 with scale 2 give (1.0, 0.4).
     */
    @Override
    public Object c(l0.c_2 jsonReader, float scale) throws l0.b_2 {
        boolean isArray = jsonReader.o() == 1;
        if (isArray) {
            jsonReader.a();
        }
        float x = (float) jsonReader.k();
        float y = (float) jsonReader.k();
        while (jsonReader.g()) {
            jsonReader.s();
        }
        if (isArray) {
            jsonReader.c();
        }
        return new d_2((x / 100.0f) * scale, (y / 100.0f) * scale);
    }

    /**
     * A node in target found by matching source.b is updated through copyState.c and then passed
     * to target.u. A clone of source is added with target.b whether or not that match was found,
     * so target never holds source itself.
     */
    public static final void copyState(@NotNull h_2 copyState, @NotNull j_2 source, @NotNull j_2 target) throws c_2 {
        j_2 existing = z.a_2.l(target, source.b, false);
        if (existing != null) {
            copyState.c(existing, source.S1, source.l(), true);
            target.u(existing);
        }
        target.b((j_2) source.clone());
    }

    /**
     * 字体
     */
    @Nullable
    public static final Typeface loadFont(@NotNull r.c_2 font, @AttrRes @Nullable Integer num) {
        // A null num fails at once with IllegalArgumentException rather than reaching the theme
        // lookup.
        if (num == null) {
            throw new IllegalArgumentException("font: You must specify a resource ID or literal value");
        }
        if (num == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // The styled array holds only the one requested attribute, so the value is read at index
        // 0, and a resource ID of 0 means the theme gives no font and null is returned.
        TypedArray attributes = font.e2.getTheme().obtainStyledAttributes(new int[]{num.intValue()});
        try {
            int resourceId = attributes.getResourceId(0, 0);
            if (resourceId != 0) {
                Context context = font.e2;
                try {
                    return ResourcesCompat.getFont(context, resourceId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return null;
        } finally {
            // The TypedArray is recycled in finally, so it is released on every path, including
            // the early return of a font.
            attributes.recycle();
        }
    }

    public static final int[] attrsTheme = {R.attr.ah8, R.attr.ah9, R.attr.ah_, R.attr.aha, R.attr.ahb, R.attr.ahc, R.attr.ahd, R.attr.ahe, R.attr.ahf, R.attr.ahg, R.attr.ahh, R.attr.ahi, R.attr.ahj, R.attr.ahk, R.attr.ahl, R.attr.ahm, R.attr.ahn, R.attr.aho};
    public static final int[] modulusLimbs = {Integer.MAX_VALUE, -1, -1, -1, -1};
    public static final int[] orderLimbs = {1, 1073741825, 0, 0, 0, -2, -2, -1, -1, -1};
    public static final int[] baseLimbs = {-1, -1073741826, -1, -1, -1, 1, 1};
    public static final CurveField INSTANCE = new CurveField();
    public static final int[] styleAttrs = {R.attr.sw, R.attr.sx, R.attr.sy, R.attr.sz, R.attr.t0, R.attr.t1, R.attr.t2, R.attr.t3, R.attr.t4, R.attr.t5, R.attr.t6, R.attr.t7, R.attr.t8, R.attr.t9, R.attr.t_, R.attr.ta, R.attr.tb, R.attr.tc, R.attr.td, R.attr.te, R.attr.tf, R.attr.tg, R.attr.th, R.attr.ti, R.attr.tj, R.attr.tk, R.attr.tl, R.attr.tm, R.attr.tn, R.attr.to, R.attr.tp, R.attr.tq, R.attr.tr, R.attr.ts, R.attr.tt, R.attr.tu, R.attr.tv, R.attr.tw, R.attr.tx, R.attr.ty, R.attr.tz, R.attr.u0, R.attr.u1, R.attr.u2, R.attr.u3, R.attr.u4, R.attr.u5, R.attr.u6, R.attr.u7, R.attr.u8, R.attr.u9, R.attr.u_, R.attr.ua, R.attr.ub, R.attr.uc, R.attr.ud, R.attr.ue, R.attr.uf, R.attr.ug};
        public static final int[] sliderAttrs = {R.attr.aa2, R.attr.aa3, R.attr.aa4};
        public static final int[] editTextAttrs = {android.R.attr.inputType, android.R.attr.imeOptions, R.attr.akq, R.attr.akr, R.attr.aks, R.attr.akt, R.attr.aku, R.attr.akv, R.attr.akw, R.attr.akx, R.attr.aky, R.attr.akz, R.attr.al0, R.attr.al1, R.attr.al2, R.attr.al3, R.attr.al4, R.attr.al5, R.attr.al6, R.attr.al7, R.attr.al8, R.attr.al9, R.attr.al_, R.attr.ala, R.attr.alb, R.attr.alc, R.attr.ald, R.attr.ale, R.attr.alf, R.attr.alg, R.attr.alh, R.attr.aln, R.attr.alo, R.attr.alp, R.attr.alq, R.attr.alr, R.attr.als, R.attr.alt, R.attr.alu, R.attr.alv, R.attr.alw, R.attr.alx, R.attr.aly, R.attr.am9, R.attr.am_, R.attr.ama, R.attr.amb, R.attr.amc, R.attr.amd, R.attr.ame, R.attr.amf, R.attr.amg, R.attr.amh, R.attr.ami, R.attr.amj, R.attr.amk, R.attr.aml, R.attr.amm, R.attr.amn, R.attr.amo, R.attr.amp, R.attr.amq, R.attr.amr, R.attr.ams, R.attr.amt, R.attr.amu, R.attr.amv, R.attr.amw, R.attr.amx, R.attr.amy, R.attr.amz, R.attr.an0, R.attr.an1, R.attr.an2, R.attr.an3, R.attr.an4, R.attr.an5, R.attr.an6, R.attr.an7, R.attr.an8, R.attr.an9, R.attr.an_, R.attr.ana, R.attr.anb, R.attr.anc, R.attr.and, R.attr.ane, R.attr.anf, R.attr.ang, R.attr.anh, R.attr.ani, R.attr.anj, R.attr.ank, R.attr.anl, R.attr.anm, R.attr.ann, R.attr.ano, R.attr.anp, R.attr.anq, R.attr.anr, R.attr.ans, R.attr.ant, R.attr.anu, R.attr.anv, R.attr.anw, R.attr.anx, R.attr.any, R.attr.ao2, R.attr.ao3, R.attr.ao4, R.attr.ao5, R.attr.ao6, R.attr.ao7, R.attr.ao8, R.attr.ao9, R.attr.ao_, R.attr.aoa, R.attr.aob, R.attr.aoc, R.attr.aol, R.attr.aom, R.attr.aon, R.attr.aoo, R.attr.aop, R.attr.aoq, R.attr.aor, R.attr.aos, R.attr.aot, R.attr.aou, R.attr.aov, R.attr.aow, R.attr.aox, R.attr.aoz};

    /**
     * Returns -1 when all five words are zero and 0 otherwise, with no branch on the data. With
     * bits 0, (0 - 1) >> 31 gives -1. For any other bits, the unsigned shift clears the sign bit
     * and the OR with the low bit keeps the value nonzero, so subtracting 1 stays non-negative and
     * >> 31 gives 0.
     */
    public static final int isZero(int[] iArr) {
        int bits = 0;
        for (int index = 0; index < 5; index++) {
            bits |= iArr[index];
        }
        return (((bits >>> 1) | (bits & 1)) - 1) >> 31;
    }

    public static final void square(@NotNull int[] a, @NotNull int[] outire) {
        int[] iArr = new int[10];
        a_2.l(a, iArr);
        reduce(iArr, outire);
    }

    public static final void squareAndReduce(@NotNull int[] x, @NotNull int[] y, @NotNull int[] z) {
        int[] iArr = new int[10];
        a_2.j(x, y, iArr);
        reduce(iArr, z);
    }

    /**
     * At least one reduce always runs, so n of 0 or 1 both give a single pass, while n of 3 gives
     * three, each pass feeding b back into a_2.l.
     */
    public static final void squareN(@NotNull int[] a, int n, @NotNull int[] b) {
        int[] iArr = new int[10];
        a_2.l(a, iArr);
        while (true) {
            reduce(iArr, b);
            n -= 1;
            if (n <= 0) {
                return;
            } else {
                a_2.l(b, iArr);
            }
        }
    }
    public static final void addMod(@NotNull int[] a, @NotNull int[] b, @NotNull int[] out) {
        // The a_2.f comparison against modulusLimbs runs only when the top word is all ones,
        // because && skips it otherwise.
        if (a_2.a(a, b, out) != 0 || ((out[4] == -1) && a_2.f(out, modulusLimbs))) {
            g.r(5, -2147483647, out);
        }
    }

    public static final void subtractMod(@NotNull int[] a, @NotNull int[] b, @NotNull int[] out) {
        if (a_2.m(a, b, out) != 0) {
            long word = -2147483647;
            // The constant is masked to 0x80000001 and subtracted from out[0] as unsigned. For
            // out[0] = 0 the difference is -2147483649, out[0] becomes 0x7FFFFFFF, and difference
            // >> 32 is -1, so the borrow goes to g.A.
            long difference = (out[0] & 4294967295L) - (word & 4294967295L);
            out[0] = (int) difference;
            if ((difference >> 32) != 0) {
                g.A(5, out, 1);
            }
        }
    }

    public static final void multiplyWord(int a, @NotNull int[] rr) {
        if (a != 0) {
            long factor = a & 4294967295L;
            // Adds a times 0x80000001 into rr[0] and rr[1]. For a = 1 the product 2147483649 is
            // added to rr[0], and a carry out of rr[1] goes to g.X starting at word 2.
            long word = -2147483647 & 4294967295L;
            long product = word * factor;
            long low = 0 + (rr[0] & 4294967295L) + product;
            rr[0] = (int) low;
            long high = (low >>> 32) + (4294967295L & rr[1]);
            rr[1] = (int) high;
            if (((high >>> 32) != 0 ? g.X(5, rr, 2) : 0) != 0) {
                g.r(5, -2147483647, rr);
                return;
            }
        }
        // Runs when a is 0, or when no carry reached g.r, so reduce always ends with this check.
        if ((rr[4] == -1) && a_2.f(rr, modulusLimbs)) {
            g.r(5, -2147483647, rr);
        }
    }

    /**
     * Removes every child through the iterator from node.r(), then returns the opposite of
     * node.p().
     */
    public static final boolean clearChildren(@NotNull j_2 node) {
        Iterator<j_2> iterator = node.r();
        while (iterator.hasNext()) {
            j_2 next = iterator.next();
            iterator.remove();
        }
        return !node.p();
    }

    /** Reduces a ten-word value into five words modulo modulusLimbs. */
    public static final void reduce(@NotNull int[] xx, @NotNull int[] z) {
        // Each high word xx[5 + i] is added into z[i] both as itself and shifted left by 31, with
        // the carry passed up. For xx[5] = 1 and all other words zero, sum0 is 2147483649, z[0]
        // becomes -2147483647 and no carry follows. A sum can pass 2^63, so the carries must be
        // taken with >>> and not >>.
        long x5 = xx[5] & 4294967295L;
        long x6 = xx[6] & 4294967295L;
        long x7 = xx[7] & 4294967295L;
        long x8 = xx[8] & 4294967295L;
        long x9 = xx[9] & 4294967295L;
        long sum0 = (xx[0] & 4294967295L) + x5 + (x5 << 31) + 0L;
        z[0] = (int) sum0;
        long sum1 = (xx[1] & 4294967295L) + x6 + (x6 << 31) + (sum0 >>> 32);
        z[1] = (int) sum1;
        long sum2 = (xx[2] & 4294967295L) + x7 + (x7 << 31) + (sum1 >>> 32);
        z[2] = (int) sum2;
        long sum3 = (xx[3] & 4294967295L) + x8 + (x8 << 31) + (sum2 >>> 32);
        z[3] = (int) sum3;
        long sum4 = (4294967295L & xx[4]) + x9 + (x9 << 31) + (sum3 >>> 32);
        z[4] = (int) sum4;
        multiplyWord((int) (sum4 >>> 32), z);
    }
}

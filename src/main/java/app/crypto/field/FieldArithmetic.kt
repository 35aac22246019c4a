/*
 * Combines modular arithmetic on seven-word integers, stored least significant word first, with
 * helpers unrelated to it: a lazily created shared instance, a lock-mode flag kept in KV, a
 * component factory, coroutine resumption and EGL config selection. The functions multiply, square
 * and squarePow each build a 14-word product in a scratch array. They then call reduce to fold
 * that product back into seven words in the caller's output array. The functions mulSmallAdd and
 * subtract change a seven-word value in place. The arithmetic helpers keep no state besides the
 * constant tables, so they need no call order.
 */
package app.crypto.field

import android.opengl.EGL14
import android.opengl.EGLConfig

import com.google.firebase.iid.Registrar
import com.nornezo.lanbemex.layer.data.KV

import java.io.IOException
import java.util.TreeSet

class FieldArithmetic : z5.e_2, x6.n_2 {
    companion object {

        @JvmField
        var instance: FieldArithmetic? = null

        /**
         * Creates the shared instance on the first call and returns that same object afterwards;
         * DEFAULT is a separate instance built when the class loads.
         */
        @JvmStatic
        fun getInstance(): FieldArithmetic {
            if (instance == null) {
                instance = FieldArithmetic()
            }
            return instance!!
        }

        /**
         * Seven words, least significant first, which reduce and mulSmallAdd pass to bg.g.R
         * together with the result as part of their final check.
         */
        @JvmField
        val TAIL_WORDS = intArrayOf(
            -6803, -2, -1,
            -1, -1, -1, -1
        )

        @JvmField
        val REDUCTION_A = intArrayOf(
            46280809, 13606, 1, 0, 0, 0, 0, -13606,
            -3, -1, -1, -1, -1, -1
        )

        @JvmField
        val REDUCTION_B = intArrayOf(
            -46280809, -13607,
            -2,
            -1, -1, -1, -1,
            13605, 2
        )

        @JvmField
        val DEFAULT = FieldArithmetic()

        /**
         * True only for lock modes 1 and 2.
         */
        @JvmStatic
        fun isSimpleMode(lockMode: Int) = lockMode in listOf(1, 2)

        /**
         * ORs all seven words together, then forces the sign bit clear while keeping any set bit
         * nonzero, so d - 1 goes negative only when every word was zero. That makes the result -1
         * for zero and 0 otherwise. For example, d = 0 gives -1 shr 31 = -1, d = 1 gives 0, and d
         * = 0x80000000 becomes 0x40000000, which gives 0.
         */
        @JvmStatic
        fun isZero(a: IntArray): Int {
            var d = 0
            for (i in 0..6) {
                d = a[i] or d
            }
            d = d ushr 1 or (d and 1)
            return d - 1 shr 31
        }

        // Folds the upper seven words of a 14-word value into the lower seven, modulo TAIL_WORDS.
        @JvmStatic
        fun reduce(z: IntArray, r: IntArray) {
            var cc: Long = 0
            val z_7 = z[7].toLong() and 0xFFFFFFFFL
            val c_6803 = 6803L
            // Each upper word z[7+i] adds 6803 times itself to r[i] and itself once to r[i+1], and
            // cc carries the overflow upward. For example, z[7] = 1 with every other word zero
            // gives r[0] = 6803 and r[1] = 1.
            cc += c_6803 * z_7 + (z[0].toLong() and 0xFFFFFFFFL)
            r[0] = cc.toInt()
            cc = cc ushr 32
            cc += c_6803 * (z[8].toLong() and 0xFFFFFFFFL) + z_7 + (z[1].toLong() and 0xFFFFFFFFL)
            r[1] = cc.toInt()
            cc = cc ushr 32
            cc += c_6803 * (z[9].toLong() and 0xFFFFFFFFL) + (z[8].toLong() and 0xFFFFFFFFL) + (z[2].toLong() and 0xFFFFFFFFL)
            r[2] = cc.toInt()
            cc = cc ushr 32
            cc += c_6803 * (z[10].toLong() and 0xFFFFFFFFL) + (z[9].toLong() and 0xFFFFFFFFL) + (z[3].toLong() and 0xFFFFFFFFL)
            r[3] = cc.toInt()
            cc = cc ushr 32
            cc += c_6803 * (z[11].toLong() and 0xFFFFFFFFL) + (z[10].toLong() and 0xFFFFFFFFL) + (z[4].toLong() and 0xFFFFFFFFL)
            r[4] = cc.toInt()
            cc = cc ushr 32
            cc += c_6803 * (z[12].toLong() and 0xFFFFFFFFL) + (z[11].toLong() and 0xFFFFFFFFL) + (z[5].toLong() and 0xFFFFFFFFL)
            r[5] = cc.toInt()
            cc = cc ushr 32
            cc += c_6803 * (z[13].toLong() and 0xFFFFFFFFL) + (z[12].toLong() and 0xFFFFFFFFL) + (z[6].toLong() and 0xFFFFFFFFL)
            r[6] = cc.toInt()
            cc = cc ushr 32
            // The carry left after the first pass, plus z[13], is split into c_hi and c_lo and
            // folded into r[0..2] by the same rule, and any carry ripples into r[3].
            cc += z[13].toLong() and 0xFFFFFFFFL
            val c_hi = cc ushr 32
            val c_lo = cc and 0xFFFFFFFFL
            cc = c_lo * c_6803 + (r[0].toLong() and 0xFFFFFFFFL)
            r[0] = cc.toInt()
            cc = cc ushr 32
            cc += c_hi * c_6803 + c_lo + (r[1].toLong() and 0xFFFFFFFFL)
            r[1] = cc.toInt()
            cc = cc ushr 32
            cc += c_hi + (r[2].toLong() and 0xFFFFFFFFL)
            r[2] = cc.toInt()
            cc = cc ushr 32
            cc += r[3].toLong() and 0xFFFFFFFFL
            r[3] = cc.toInt()
            cc = cc ushr 32
            // A last correction with 6803 runs in two cases: when a carry survives past r[3] and
            // bg.g.X on the words from index 4 returns nonzero, or when r[6] is all ones and
            // bg.g.R against TAIL_WORDS holds.
            val c = cc != 0L && bg.g.X(7, r, 4) != 0
            if (c || r[6] == -1 && bg.g.R(r, TAIL_WORDS)) {
                bg.g.e(7, 6803, r)
            }
        }

        /**
         * Takes either the wrapped exception or the task's value from its current state. When mode
         * is true, continuation must be a zf.g, otherwise the cast throws ClassCastException.
         */
        @JvmStatic
        fun dispatchResume(task: uf.g0_2, continuation: df.d_2, mode: Boolean) {
            val state = task.i()
            val exception = task.e(state)
            val value: Any? = if (exception != null) {
                b4.i1_2.D(exception)
            } else {
                task.f(state)
            }
            if (mode) {
                val dispatched = continuation as zf.g
                val resumedContinuation = dispatched.V1
                val threadElement = dispatched.X1
                val elementContext = resumedContinuation.context
                val oldState = zf.w_2.b(elementContext, threadElement)
                val undispatched: uf.p1_2? = if (oldState !== zf.w_2.a_10) {
                    uf.s.d(resumedContinuation, elementContext, oldState)
                } else {
                    null
                }
                // The finally block restores the captured state even if resumeWith throws, but
                // only when no undispatched handle was made or its f0 returns true.
                try {
                    dispatched.V1.resumeWith(value)
                } finally {
                    if (undispatched == null || undispatched.f0()) {
                        zf.w_2.a(elementContext, oldState)
                    }
                }
            } else {
                continuation.resumeWith(value)
            }
        }

        @JvmStatic
        fun multiply(x: IntArray, y: IntArray, z: IntArray) {
            // Both multiply and square go through a 14-word product, which reduce then folds into
            // z.
            val product = IntArray(14)
            bg.g.y0(x, y, product)
            reduce(product, z)
        }

        @JvmStatic
        fun square(x: IntArray, z: IntArray) {
            val product = IntArray(14)
            bg.g.M0(x, product)
            reduce(product, z)
        }

        /**
         * Squares x `times` times in a row, reducing after each step. For example, times = 3
         * yields x to the power 8. Because a do-while is used, times of 0 or 1 still performs
         * exactly one squaring.
         */
        @JvmStatic
        fun squarePow(x: IntArray, times: Int, z: IntArray) {
            val product = IntArray(14)
            bg.g.M0(x, product)
            var i = times
            do {
                reduce(product, z)
                if (--i <= 0) {
                    break
                }
                bg.g.M0(z, product)
            } while (true)
        }

        @JvmStatic
        fun subtract(x: IntArray, y: IntArray, z: IntArray) {
            // A nonzero result from bg.g.S0 triggers the seven-word correction with 6803 on z.
            if (bg.g.S0(x, y, z) != 0) {
                bg.g.V0(7, 6803, z)
            }
        }

        /**
         * Adds x times 6803 to z[0] and x to z[1], carrying into z[2]. For example, x = 1 on an
         * all-zero z gives z[0] = 6803 and z[1] = 1. When x is 0, only the final TAIL_WORDS check
         * runs.
         */
        @JvmStatic
        fun mulSmallAdd(x: Int, z: IntArray) {
            if (x != 0) {
                val xx = x.toLong() and 0xFFFFFFFFL
                var cc: Long = (6803L and 0xFFFFFFFFL) * xx + (z[0].toLong() and 0xFFFFFFFFL)
                z[0] = cc.toInt()
                cc = cc ushr 32
                cc += xx + (z[1].toLong() and 0xFFFFFFFFL)
                z[1] = cc.toInt()
                cc = cc ushr 32
                cc += z[2].toLong() and 0xFFFFFFFFL
                z[2] = cc.toInt()
                cc = cc ushr 32
                if (cc != 0L && bg.g.X(7, z, 3) != 0) {
                    bg.g.e(7, 6803, z)
                    return
                }
            }
            if (z[6] != -1 || !bg.g.R(z, TAIL_WORDS)) {
                return
            }
            bg.g.e(7, 6803, z)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun encode(element: v6.m_2, writer: d7.b_2) {
            (y6.r_2.V as v6.z_2).b(writer, element)
        }
    }

    /**
     * Reads "lock_mode" from KV with a default of 0; any nonzero value counts as locked, and
     * unlock writes 0 back.
     */
    fun getLockMode() = KV.getInt("lock_mode", 0)

    fun isLocked() = getLockMode() != 0

    fun unlock() {
        KV.putInt("lock_mode", 0)
    }

    override fun create(container: z5.c_2): Any? {
        return Registrar.`_lambda$getComponents$0$Registrar`(container)
    }

    override fun d(): Any {
        // Returns a new empty TreeSet on every call.
        return TreeSet<Any>()
    }

    /**
     * Asks EGL for at most one config with 8 bits for each of four attributes; GLES 3 or later
     * adds jb.d_2.k to the renderable type. Returns the first config wrapped in jb.a_2, or null if
     * eglChooseConfig fails or finds no match.
     */
    fun chooseEglConfig(display: jb.c_2, glesVersion: Int, recordable: Boolean): jb.a_2? {
        val renderable = if (glesVersion >= 3) jb.d_2.j or jb.d_2.k else jb.d_2.j
        val attribs = intArrayOf(
            jb.d_2.l, 8,
            jb.d_2.m, 8,
            jb.d_2.n, 8,
            jb.d_2.o, 8,
            jb.d_2.p, jb.d_2.q or jb.d_2.r,
            jb.d_2.s, renderable,
            // 12610 is EGL_RECORDABLE_ANDROID
            if (recordable) 12610 else jb.d_2.e, if (recordable) 1 else 0,
            jb.d_2.e
        )
        val configs = arrayOfNulls<jb.a_2>(1)
        val numConfigs = IntArray(1)
        val eglConfigs = arrayOfNulls<EGLConfig>(1)
        val ok = EGL14.eglChooseConfig(display.a, attribs, 0, eglConfigs, 0, 1, numConfigs, 0)
        if (ok) {
            for (index in eglConfigs.indices) {
                val config = eglConfigs[index]
                configs[index] = if (config == null) null else jb.a_2(config)
            }
        }
        return if (ok) configs[0] else null
    }

}

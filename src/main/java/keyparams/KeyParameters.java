/*
 * Parameter set holding two unsigned byte bounds, their difference, two three-level short
 * matrices, a short table and a short vector. equals compares every field, including array
 * contents. hashCode mixes the same fields with multiplier 37 and folds each outer slice of the 3D
 * matrices with multiplier 257.
 */
package keyparams;

import java.util.Arrays;

import app.protobuf.ReflectUtils;

public final class KeyParameters {
   public int span;
   public int upperBound;
   public int lowerBound;
   public short[][][] matrixA;
   public short[][][] matrixB;
   public short[][] rows;
   public short[] vector;

   @Override
   public final boolean equals(Object other) {
      if (other != null && other instanceof KeyParameters) {
         KeyParameters params = (KeyParameters)other;
         // Arrays are compared by content through ReflectUtils, matching the content-based hashes
         // below.
         return this.lowerBound == params.lowerBound && this.upperBound == params.upperBound && this.span == params.span && ReflectUtils.arraysEqual3(this.matrixA, params.matrixA) && ReflectUtils.arraysEqual3(this.matrixB, params.matrixB) && ReflectUtils.arraysEqual2(this.rows, params.rows) && ReflectUtils.arraysEqual1(this.vector, params.vector);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // For example, lower 1, upper 3 and span 2 give ((1*37+3)*37+2)*37 = 54834 before the array
      // hashes are mixed in.
      int hash = ((this.lowerBound * 37 + this.upperBound) * 37 + this.span) * 37;
      short[][][] first = this.matrixA;
      int firstHash = 0;
      // matrixA and matrixB must be non-null here, because their lengths are read directly.
      for(int i = 0; i != first.length; i++) {
         firstHash = firstHash * 257 + Arrays.deepHashCode(first[i]);
      }

      hash = (hash + firstHash) * 37;
      short[][][] second = this.matrixB;
      int secondHash = 0;
      for(int i = 0; i != second.length; i++) {
         secondHash = secondHash * 257 + Arrays.deepHashCode(second[i]);
      }

      // rows and vector use Arrays hashes, which give 0 for null.
      hash = (Arrays.deepHashCode(this.rows) + (hash + secondHash) * 37) * 37;
      return Arrays.hashCode(this.vector) + hash;
   }

   public KeyParameters(byte lower, byte upper, short[][][] matrixA, short[][][] matrixB, short[][] rows, short[] vector) {
      // Masking with 255 reads the byte as unsigned, so -1 becomes 255 and both bounds lie in 0 to
      // 255.
      this.lowerBound = lower & 255;
      this.upperBound = upper & 255;
      // span is negative when lower exceeds upper; lower 10 and upper 3 give -7.
      this.span = this.upperBound - this.lowerBound;
      this.matrixA = matrixA;
      this.matrixB = matrixB;
      this.rows = rows;
      this.vector = vector;
   }
}

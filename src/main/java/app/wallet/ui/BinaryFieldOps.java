/*
 * Performs arithmetic on binary polynomials stored as arrays of 64-bit words: xor adds, multiply
 * forms an eight-word product, reduce folds eight words back into four, and square and squarePow
 * expand bits and then reduce. multiply splits each four-word operand into 60-bit limbs with
 * shiftDown and combines multiplyStep partial products Karatsuba-style before repacking.
 * multiplyReduce, square and squarePow chain these steps through a fresh scratch array.
 * invokeComposable is separate from the field code and forwards to a Compose lambda.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import com.torlanix.utils.BitInterleave;

import kotlin.jvm.functions.Function3;

/**
 * Arithmetic on binary polynomial field elements packed into long arrays.
 */
public final class BinaryFieldOps {
    /**
     * Runs the lambda with the updater, composer and int first, so the replaceable group opens
     * after whatever the lambda emitted.
     */
    public static void invokeComposable(int i, Function3 function, SkippableUpdater updater, Composer composer) {
        function.invoke(updater, composer, i);
        composer.startReplaceableGroup(2058660585);
    }

    /**
     * Addition in GF(2) is a word-wise xor; all three arrays need eight words, and z may be the
     * same array as x or y.
     */
    public static void xor(final long[] x, final long[] y, final long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
        z[7] = x[7] ^ y[7];
    }

    /**
     * Splits four 64-bit words into four 60-bit limbs, limb k starting at bit 60k; for example,
     * limb 1 joins the top 4 bits of x0 with x1 shifted left by 4. The last limb is not masked.
     */
    public static void shiftDown(final long[] x, final long[] z) {
        final long x0 = x[0];
        final long x1 = x[1];
        final long x2 = x[2];
        final long x3 = x[3];

        z[0] = x0 & 0xFFFFFFFFFFFFFFFL;
        z[1] = ((x0 >>> 60) ^ (x1 << 4)) & 0xFFFFFFFFFFFFFFFL;
        z[2] = ((x1 >>> 56) ^ (x2 << 8)) & 0xFFFFFFFFFFFFFFFL;
        z[3] = (x2 >>> 52) ^ (x3 << 12);
    }

    /**
     * z must have eight words and start zeroed, because every multiplyStep xors into it rather
     * than assigning.
     */
    public static void multiply(final long[] x, final long[] y, final long[] z) {
        final long[] u = new long[4];
        final long[] v = new long[4];
        shiftDown(x, u);
        shiftDown(y, v);

        multiplyStep(u[0], v[0], z, 0);
        multiplyStep(u[1], v[1], z, 1);
        multiplyStep(u[2], v[2], z, 2);
        multiplyStep(u[3], v[3], z, 3);

        // Running xor from the top makes each z[i] also hold its lower neighbour, placing the
        // single-limb products where the middle terms added next combine with them.
        for (int i = 5; i > 0; --i) {
            z[i] ^= z[i - 1];
        }

        multiplyStep(u[0] ^ u[1], v[0] ^ v[1], z, 1);
        multiplyStep(u[2] ^ u[3], v[2] ^ v[3], z, 3);

        for (int j = 7; j > 1; --j) {
            z[j] ^= z[j - 2];
        }

        // Top Karatsuba level: the low and high two-limb halves are xored, and the middle product
        // of those sums goes to offset 3.
        long u0 = u[0] ^ u[2], u1 = u[1] ^ u[3];
        long v0 = v[0] ^ v[2], v1 = v[1] ^ v[3];
        multiplyStep(u0 ^ u1, v0 ^ v1, z, 3);

        // t needs three words because products at offsets 0 and 1 each write two adjacent words.
        long[] t = new long[3];
        multiplyStep(u0, v0, t, 0);
        multiplyStep(u1, v1, t, 1);

        final long t0 = t[0], t1 = t[1], t2 = t[2];
        z[2] ^= t0;
        z[3] ^= (t0 ^ t1);
        z[4] ^= (t1 ^ t2);
        z[5] ^= t2;

        // Limbs sit 60 bits apart, so word k is limb k shifted right by 4k joined with the next
        // limb shifted left by 60-4k; for example, z[1] = z1>>>4 ^ z2<<56.
        final long z0 = z[0], z1 = z[1], z6 = z[6], z7 = z[7];
        z[0] = z0 ^ (z1 << 60);
        z[1] = (z1 >>> 4) ^ (z[2] << 56);
        z[2] = (z[2] >>> 8) ^ (z[3] << 52);
        z[3] = (z[3] >>> 12) ^ (z[4] << 48);
        z[4] = (z[4] >>> 16) ^ (z[5] << 44);
        z[5] = (z[5] >>> 20) ^ (z6 << 40);
        z[6] = (z6 >>> 24) ^ (z7 << 36);
        z[7] = (z7 >>> 28);
    }

    /**
     * Multiplies the limb a by b without carries, xoring the low 60 bits of the product into
     * zz[zzOff] and the rest into zz[zzOff+1]. u holds b times every 3-bit value, so a is consumed
     * six bits at a time as two lookups.
     */
    public static void multiplyStep(final long a, final long b, final long[] zz,
                                    final int zzOff) {
        final long[] u = new long[8];
        u[1] = b;
        u[2] = b << 1;
        u[3] = u[2] ^ b;
        u[4] = b << 2;
        u[5] = u[4] ^ b;
        u[6] = u[3] << 1;
        u[7] = u[6] ^ b;

        long w;
        int j = (int) a;
        long g = u[j & 7];
        long h = (u[(j >>> 3) & 7] << 3) ^ g;
        long high = 0L;

        // Consumes six bits per step from bit 54 down to bit 6; f>>>-k shifts by 64-k because Java
        // masks shift counts to six bits, so k=54 puts f<<54 into h and f>>>10 into high.
        for (int k = 54; k > 0; k -= 6) {
            j = (int) (a >>> k);
            long f = u[j & 7] ^ u[(j >>> 3) & 7] << 3;
            h ^= f << k;
            high ^= f >>> -k;
        }

        zz[zzOff] ^= (h & 0xFFFFFFFFFFFFFFFL);
        // b<<4>>63 is all ones only when bit 59 of b is set, so the masked bits of a are added
        // only then. The high part is then shifted left by 4 and joined with the bits of h above
        // bit 60.
        w = (((a & 0x820820820820820L & (b << 4 >> 63)) >>> 5) ^ high) << 4;
        w ^= h >>> 60;
        zz[zzOff + 1] ^= w;
    }

    /**
     * Inserting a zero between adjacent bits squares a polynomial in GF(2), because the cross
     * terms cancel. Words 0 to 2 each fill two words of z, and x3 is split at bit 32 into z[6] and
     * z[7], with z[7] masked to 32 bits.
     */
    public static void expand(final long[] x, final long[] z) {
        BitInterleave.expand64to128(z, 0, x[0]);
        BitInterleave.expand64to128(z, 2, x[1]);
        BitInterleave.expand64to128(z, 4, x[2]);

        final long x3 = x[3];

        z[6] = BitInterleave.expand32to64((int) (x3));
        z[7] = BitInterleave.expand16to32((int)
                (x3 >>> 32)) & 0xFFFFFFFFL;
    }

    /**
     * The fresh eight-word buffer starts zeroed, as multiply's accumulation requires.
     */
    public static void multiplyReduce(final long[] x, final long[] y, final long[] z) {
        final long[] tt = new long[8];
        multiply(x, y, tt);
        reduce(tt, z);
    }

    /**
     * Folds the high words into the low ones with shifts of 17 and 47, working from x7 downward,
     * so each r value already includes the folds from the words above it.
     */
    public static void reduce(long[] tt, final long[] z) {
        final long x0 = tt[0], x1 = tt[1], x2 = tt[2], x3 = tt[3];
        final long x4 = tt[4], x5 = tt[5], x6 = tt[6], x7 = tt[7];

        final long r6 = x6 ^ (x7 >>> 17);
        final long r5 = x5 ^ (x7 << 47) ^ (r6 >>> 17);
        final long r4 = x4 ^ (x7 >>> 47) ^ (r6 << 47) ^ (r5 >>> 17);
        final long r3 = x3 ^ (x7 << 17) ^ (r6 >>> 47) ^ (r5 << 47) ^ (r4 >>> 17);

        // Bits of r3 from bit 47 upward are folded once more, into z[0] directly and into z[2]
        // shifted by 30, leaving 47 bits in z[3].
        long t = (r3 >>> 47);
        z[0] = x0 ^ (r4 << 17) ^ t;
        z[1] = x1 ^ (r5 << 17) ^ (r4 >>> 47);
        z[2] = (t << 30) ^ (x2 ^ (r6 << 17) ^ (r5 >>> 47) ^ (r4 << 47));
        z[3] = r3 & 0x7FFFFFFFFFFFL;
    }

    public static void square(final long[] x, final long[] z) {
        final long[] tt = new long[8];
        expand(x, tt);
        reduce(tt, z);
    }

    /**
     * Squares pow times in all. A pow of 1 or less still squares once, because the first squaring
     * runs before the loop test; pow=3 runs the loop body twice.
     */
    public static void squarePow(final long[] x, final long[] z, int pow) {
        final long[] tt = new long[8];
        expand(x, tt);
        reduce(tt, z);
        while (--pow > 0) {
            expand(z, tt);
            reduce(tt, z);
        }
    }
}

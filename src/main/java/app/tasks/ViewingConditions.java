/*
 * Precomputes one fixed set of colour-appearance viewing parameters in the static initializer,
 * from ColorMath's white point, transform matrix and adapting luminance, and exposes them as
 * DEFAULT. The constructor only stores its arguments, so other instances carry whatever values
 * their callers pass.
 */
package app.tasks;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float fLRoot;
    public final float backgroundRatio;
    public final float whitePointAw;
    public final float nbb;
    public final float ncb;
    public final float chromaFactor;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float z;

    static {
        float[] whitePoint = ColorMath.whitePoint;
        // 63.66197723675813 is 200 / PI
        float la = (float) (ColorMath.getAdaptingLuminance() * 63.66197723675813 / 100.0);
        // redWhite, greenWhite and blueWhite are each one row of matrix multiplied with the white
        // point, which moves the white point into the matrix's three-channel space.
        float[][] matrix = ColorMath.matrix;
        float wx = whitePoint[0];
        float[] row0 = matrix[0];
        float t0 = row0[0] * wx;
        float wy = whitePoint[1];
        float t1 = row0[1] * wy + t0;
        float wz = whitePoint[2];
        float redWhite = row0[2] * wz + t1;
        float[] row1 = matrix[1];
        float t2 = row1[0] * wx;
        float t3 = row1[1] * wy + t2;
        float greenWhite = row1[2] * wz + t3;
        float[] row2 = matrix[2];
        float t4 = wx * row2[0];
        float t5 = wy * row2[1] + t4;
        float blueWhite = wz * row2[2] + t5;
        // The condition compares two constants, so chromaFactor is always 0.69.
        float chromaFactor = 1.0F >= 0.9 ? 0.69F : 0.655F;
        float adaptation = (1.0F - (float) Math.exp((-la - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double adaptationD = adaptation;
        // The degree of adaptation is clamped to the range 0 to 1. For example, la = 0 gives 1 -
        // exp(-42/92) * 0.2777778 ≈ 1 - 0.6335 * 0.2778 ≈ 0.824, which passes unchanged.
        if (adaptationD > 1.0) {
            adaptation = 1.0F;
        } else if (adaptationD < 0.0) {
            adaptation = 0.0F;
        }
        // Each factor blends 100 divided by that channel's white with 1, weighted by the
        // adaptation: at adaptation 1 it scales the channel's white to 100, and at adaptation 0 it
        // is 1 and leaves the channel as it is.
        float rgbDr = 100.0F / redWhite * adaptation + 1.0F - adaptation;
        float rgbDg = 100.0F / greenWhite * adaptation + 1.0F - adaptation;
        float rgbDb = 100.0F / blueWhite * adaptation + 1.0F - adaptation;
        float[] rgbD = {rgbDr, rgbDg, rgbDb};
        float k = 1.0F / (5.0F * la + 1.0F);
        float k4 = k * k * k * k;
        float oneMinusK4 = 1.0F - k4;
        // With la = 0, k is 1, so k4 is 1 and oneMinusK4 is 0, giving fl = 0; as la grows, k
        // shrinks toward 0 and the cube-root term dominates.
        float fl = k4 * la + 0.1F * oneMinusK4 * oneMinusK4 * (float) Math.cbrt(la * 5.0);
        float n = ColorMath.getAdaptingLuminance() / whitePoint[1];
        double nDouble = n;
        float z = (float) Math.sqrt(nDouble) + 1.48F;
        float nbb = 0.725F / (float) Math.pow(nDouble, 0.2);
        float ncb = nbb;
        // At full adaptation, rgbD times the channel's white is 100, so each compressed value
        // reduces to fl raised to 0.42.
        float[] compressed = {(float) Math.pow(rgbD[0] * fl * redWhite / 100.0, 0.42), (float) Math.pow(rgbD[1] * fl * greenWhite / 100.0, 0.42), (float) Math.pow(rgbD[2] * fl * blueWhite / 100.0, 0.42)};
        float compressedR = compressed[0];
        float compressedG = compressed[1];
        float compressedB = compressed[2];
        float[] adapted = {(compressedR * 400.0F) / (compressedR + 27.13F), (compressedG * 400.0F) / (compressedG + 27.13F), (400.0F * compressedB) / (compressedB + 27.13F)};
        float aSum = adapted[0] * 2.0F + adapted[1];
        float whitePointAw = (adapted[2] * 0.05F + aSum) * nbb;
        float fLRoot = (float) Math.pow(fl, 0.25);
        // n is passed as backgroundRatio and nc is fixed at 1; the constructor takes fl before
        // fLRoot, which differs from the order the fields are declared in.
        DEFAULT = new ViewingConditions(n, whitePointAw, nbb, ncb, chromaFactor, 1.0F, rgbD, fl, fLRoot, z);
    }

    /**
     * The rgbD array reference is stored as it is, so later writes to the caller's array show
     * through this instance.
     */
    public ViewingConditions(float backgroundRatio, float whitePointAw, float nbb, float ncb, float chromaFactor, float nc, float[] rgbD, float fl, float fLRoot, float z) {
        this.backgroundRatio = backgroundRatio;
        this.whitePointAw = whitePointAw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.chromaFactor = chromaFactor;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }
}

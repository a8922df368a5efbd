package app.tasks;

/** CAM16 constants for the sRGB (D65) viewing conditions. */
public final class ColorMath {
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};
    public static final float[][] matrix = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};

    /** Y (relative luminance, 0 to 100) of a mid-grey of L* 50. */
    public static float getAdaptingLuminance() {
        double fy = (50.0 + 16.0) / 116.0;
        return (float) (fy * fy * fy * 100.0);
    }
}

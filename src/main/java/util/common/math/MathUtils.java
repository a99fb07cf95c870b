package util.common.math;

/**
 * Small arithmetic helpers.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** part / whole as a float, e.g. ratio(45, 100) = 0.45; 0 when whole is 0 or less. */
    public static float ratio(int part, int whole) {
        if (whole <= 0) {
            return 0f;
        }
        return (float) part / whole;
    }
}

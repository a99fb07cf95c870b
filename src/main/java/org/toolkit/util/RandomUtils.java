package org.toolkit.util;

import java.util.Random;

/**
 * Random numbers from one shared generator.
 */
public final class RandomUtils {

    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /** A random int from 0 (inclusive) to bound (exclusive); 0 when bound is not positive. */
    public static int nextInt(int bound) {
        return bound <= 0 ? 0 : RANDOM.nextInt(bound);
    }

    /** A random int from min (inclusive) to max (exclusive); min when max is not above min. */
    public static int nextInt(int min, int max) {
        return max <= min ? min : min + RANDOM.nextInt(max - min);
    }
}

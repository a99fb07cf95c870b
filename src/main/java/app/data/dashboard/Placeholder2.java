/*
 * Final class with no members, so nothing can extend it.
 */
package app.data.dashboard;

public final class Placeholder2 {
}

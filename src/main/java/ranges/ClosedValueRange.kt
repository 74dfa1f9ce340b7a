/*
 * A contract for a range described only by its comparable start and end values.
 */
package ranges

public interface ClosedValueRange<T: Comparable<T>> {
    public abstract val start: T
    public abstract val end: T
}

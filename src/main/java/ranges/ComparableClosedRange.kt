/*
 * Extends the bounds contract with a comparison hook and an emptiness test that implementations
 * can base on that hook.
 */
package ranges

public interface ComparableClosedRange<T: Comparable<T>> : ClosedValueRange<T> {
    public override val start: T
    public override val end: T
    public abstract fun lessThanOrEqual(a: T, b: T): Boolean
    public fun isEmpty(): Boolean
}

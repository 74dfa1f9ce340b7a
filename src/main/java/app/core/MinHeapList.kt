/*
 * Wraps a MutableList that serves either as a collection of objects looked up by class or, through
 * takeMax and add, as an array-backed max-heap of Numbers in which equal values collapse. The heap
 * methods cast each element they read to Number. A list used as a heap must therefore hold only
 * numbers, which the Offsets added by addPoint are not.
 */
package app.core

import androidx.camera.core.impl.Quirk as Trait
import androidx.compose.ui.geometry.Offset

class MinHeapList {
  val list: MutableList<Any>

  /**
   * Every kind gives a new empty ArrayList.
   */
  constructor(kind: Int) {
    list =
      when (kind) {
        3 -> ArrayList()
        4 -> ArrayList()
        else -> ArrayList()
      }
  }

  constructor(kind: Int, sortedArray: MutableList<Any>) {
    // Kind 1 adopts the caller's list, so both sides see later changes; any other kind works on a
    // copy.
    list = if (kind != 1) ArrayList(sortedArray) else sortedArray
  }

  /**
   * Subclasses also match here, whereas get needs the exact class and casts the match to Trait.
   */
  fun containsInstanceOf(type: Class<*>): Boolean =
    list.any { element ->
      type.isAssignableFrom(
        element::class.java,
      )
    }

  fun get(type: Class<*>?): Trait? {
    for (verification in list) {
      if (verification::class.java == type) {
        return verification as Trait
      }
    }
    return null
  }

  fun addPoint(
    prefixExpr: Float,
    value: Float,
  ) {
    list.add(
      Offset(
        prefixExpr,
        value,
      ),
    )
  }

  // Removes the largest value from the heap, together with its duplicates, and returns it.
  fun takeMax(): Int {
    if (list.isEmpty()) {
      error("Set is empty")
      throw NullPointerException()
    }
    var result: Int = (list[0] as Number).toInt()
    // The loop removes each copy of the maximum as it reaches the root. For example, [9, 9, 4]
    // returns 9 and leaves [4].
    while (list.isNotEmpty() && (list[0] as Number).toInt() == result) {
      list[0] = list.last()
      list.removeAt(list.size - 1)
      var pos: Int = 0
      val size: Int = list.size
      val size2: Int = list.size ushr 1
      while (pos < size2) {
        val parent: Int = (list[pos] as Number).toInt()
        // leftChild is a 1-based index, so list[leftChild - 1] is the left child and
        // list[leftChild] is the right one. Sifting stops at size/2, where the leaves begin.
        val leftChild: Int = (pos + 1) * 2
        val leftVal: Int = (list[leftChild - 1] as Number).toInt()
        val next: Int
        val nextVal: Int
        if (leftChild < size &&
          (list[leftChild] as Number).toInt() > leftVal
        ) {
          nextVal = (list[leftChild] as Number).toInt()
          next = leftChild
        } else {
          nextVal = leftVal
          next = leftChild - 1
        }
        if (nextVal > parent) {
          list[pos] = nextVal
          list[next] = parent
          pos = next
        } else {
          break
        }
      }
    }
    return result
  }

  // Inserts into the heap unless the value already sits at the first or last position.
  fun add(`object`: Int) {
    // Only the two ends are checked, so a value equal to an inner element is still inserted;
    // takeMax later drops such copies together.
    if (list.isNotEmpty() && ((list[0] as Number).toInt() == `object`
        ||
        (list[list.size - 1] as Number).toInt() == `object`)
    ) {
      return
    }

    list.add(`object`)
    var pos: Int = list.size - 1
    while (pos > 0) {
      // The parent of pos is (pos+1)/2 - 1, so pos 4 has parent 1. Smaller parents move down, and
      // the value is written once into the final hole.
      val parentPos: Int = (pos + 1 ushr 1) - 1
      val parent: Int = (list[parentPos] as Number).toInt()
      if (`object` > parent) {
        list[pos] = parent
        pos = parentPos
      } else {
        break
      }
    }

    list[pos] = `object`
  }
}

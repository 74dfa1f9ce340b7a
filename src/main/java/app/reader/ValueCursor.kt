/*
 * Declares a cursor over values: hasNext and isEnabled report state, typed getters return
 * primitives, indexOf maps a kotlinx SerialDescriptor to an index, and getReader and getValue pass
 * to a ValueReader or a DeserializationStrategy.
 */
package app.reader

import kotlinx.serialization.DeserializationStrategy as ValueDecoder
import kotlinx.serialization.descriptors.SerialDescriptor as Structure
import kotlinx.serialization.descriptors.SerialDescriptor as StructureKey

interface ValueCursor {
    val name: String?
    fun hasNext(): Boolean
    fun isEnabled(): Boolean
    fun getByte(): Byte
    fun getShort(): Short
    fun getInt(): Int
    fun getLong(): Long
    fun getFloat(): Float
    fun getChar(): Char
    fun getDouble(): Double
    fun indexOf(key: StructureKey): Int
    fun getReader(buffer: Structure): ValueReader?
    fun getValue(decoder: ValueDecoder<*>): Any?
    fun clear()
}

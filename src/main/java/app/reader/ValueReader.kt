/*
 * Declares indexed reads from a structure described by a kotlinx SerialDescriptor, whose aliases
 * rename these kotlinx types: FieldMath here is a SerializersModule, the type of descriptor.
 * getCount returns an Int for a structure, each typed read takes the structure and an element
 * index, and readGeneric and readObject decode through a DeserializationStrategy while receiving
 * any previous value. skip and release complete the contract.
 */
package app.reader

import kotlinx.serialization.modules.SerializersModule as FieldMath
import kotlinx.serialization.DeserializationStrategy as ElementSerializer
import kotlinx.serialization.DeserializationStrategy as ValueDecoder
import kotlinx.serialization.descriptors.SerialDescriptor as Structure

interface ValueReader {
    fun getCount(buffer: Structure): Int
    fun readBoolean(buffer: Structure, index: Int): Boolean
    fun readByte(buffer: Structure, index: Int): Byte
    fun readChar(buffer: Structure, index: Int): Char
    fun readDouble(buffer: Structure, index: Int): Double
    fun readFloat(buffer: Structure, index: Int): Float
    fun readInt(buffer: Structure, index: Int): Int
    fun readLong(buffer: Structure, index: Int): Long
    fun <T> readGeneric(buffer: Structure, index: Int, serializer: ElementSerializer<T>, previous: T?): T?
    fun readShort(buffer: Structure, index: Int): Short
    fun readObject(buffer: Structure, index: Int, decoder: ValueDecoder<*>, previous: Any?): Any?
    fun readString(buffer: Structure, index: Int): String?
    fun skip(buffer: Structure)
    val descriptor: FieldMath
    fun release()
}

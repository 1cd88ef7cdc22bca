package app.crop

import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val EXIF_SEGMENT_TYPE = 0xE1

private const val SEGMENT_START_ID = 0xFF
private const val SEGMENT_SOS = 0xDA
private const val SEGMENT_EOI = 0xD9

private const val TAG_ORIENTATION = 274

// Byte order markers of a TIFF header: "MM" (big endian) and "II" (little endian).
private const val MOTOROLA_BYTE_ORDER = 0x4D4D
private const val INTEL_BYTE_ORDER = 0x4949

class ExifOrientationReader
constructor(stream: InputStream) {
    val reader = stream

    @Throws(IOException::class)
    fun readOrientation(): Int {
        with(reader) {
            // 0xFFD8 is the segment ID, this indicates that the image is likely a valid JPEG image
            val headerMagicNumber = read() shl 8 and 0xFF00 or (read() and 0xFF)
            // Continues only if every bit of 0xFFD8 is set or the stream starts with a bare TIFF
            // byte-order marker. Otherwise it returns -1.
            if ((headerMagicNumber and 0xFFD8) != 0xFFD8 &&
                headerMagicNumber != MOTOROLA_BYTE_ORDER &&
                headerMagicNumber != INTEL_BYTE_ORDER
            ) {
                return -1
            }

            while ((read() and 0xFF) == SEGMENT_START_ID) {
                val segmentId = read() and 0xFF
                // return error if we see an "End of Image" block
                if (segmentId == SEGMENT_EOI) {
                    break
                }
                // "Start of scan" segment indicates JPEG image data
                if (segmentId == SEGMENT_SOS) {
                    break
                }
                // The length field counts its own two bytes, so 0x0010 leaves 14 payload bytes.
                val segmentLength = (read() shl 8 and 0xFF00 or (read() and 0xFF)) - 2
                if (segmentId == EXIF_SEGMENT_TYPE) {
                    if (segmentLength < 0) {
                        return -1
                    }
                    return readOrientation(segmentLength)
                }
                // skip to the END of segment
                val toSkip = segmentLength.toLong()
                var skipped = 0L
                if (toSkip >= 0L) {
                    var remaining = toSkip
                    // skip() may return 0 before the end. A single read() then tells a stalled
                    // skip apart from end of stream.
                    while (remaining > 0L) {
                        val skip = skip(remaining)
                        if (skip > 0L) {
                            remaining -= skip
                            continue
                        }
                        if (read() == -1) {
                            break
                        }
                        remaining -= 1L
                    }
                    skipped = toSkip - remaining
                }
                // if skipped a smaller length than expected then exit
                if (skipped != toSkip) break
            }
            // -1 means no orientation was found or the data could not be used.
            return -1
        }
    }

    /**
     * Reads through the provided length of an EXIF segment and returns the orientation for the
     * given image if it is present.
     */
    private fun InputStream.readOrientation(length: Int): Int {
        val data = readExifSegment(length) ?: return -1

        // The 'Exif\0\0' preamble is only checked when the segment is longer than it
        if (data.size > EXIF_HEADER.size) {
            EXIF_HEADER.indices.forEach { offset ->
                if (data[offset] != EXIF_HEADER[offset]) {
                    return -1
                }
            }
        }

        // Cast through Buffer so that limit() resolves to the Buffer method present on every Java
        // version.
        val exifData = (ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(length) as ByteBuffer
        // Needs the 8-byte TIFF header after the 6-byte preamble: byte order, magic number and
        // first IFD offset.
        if (!exifData.hasBytes(AVAILABLE_HEADER_LENGTH, 8)) {
            return -1
        }

        // Unknown byte-order markers fall back to big endian.
        val byteOrder =
            when (exifData.getShort(AVAILABLE_HEADER_LENGTH).toInt()) {
                MOTOROLA_BYTE_ORDER -> ByteOrder.BIG_ENDIAN
                INTEL_BYTE_ORDER -> ByteOrder.LITTLE_ENDIAN
                else -> ByteOrder.BIG_ENDIAN
            }
        exifData.order(byteOrder)

        // IFD offsets count from the TIFF header, hence the added 6.
        val firstIfdOffset: Int = exifData.getInt(AVAILABLE_HEADER_LENGTH + 4)
        if (!exifData.hasBytes(firstIfdOffset + AVAILABLE_HEADER_LENGTH, 2)) {
            return -1
        }

        // A negative count from the signed short makes the loop run zero times.
        val fieldCount = exifData.getShort(firstIfdOffset + AVAILABLE_HEADER_LENGTH)

        for (ifdIndex in 0 until fieldCount) {
            // Entry i starts after the 2-byte count. With an offset of 8, entry 1 is at 6 + 8 + 2
            // + 12 = 28.
            val tagOffset: Int = ifdIndex * IFD_ENTRY_OFFSET + (firstIfdOffset + AVAILABLE_HEADER_LENGTH + 2)
            if (!exifData.hasBytes(tagOffset, IFD_ENTRY_OFFSET)) {
                return -1
            }

            val tagNumber: Int = exifData.getShort(tagOffset).toInt()
            if (tagNumber != TAG_ORIENTATION) {
                continue
            }

            val dataFormat = exifData.getShort(tagOffset + 2).toInt()
            // Format codes 1 to 12 index BYTES_PER_FORMAT. Code 0 and larger codes are skipped.
            if (dataFormat < 1 || dataFormat >= BYTES_PER_FORMAT.size) {
                continue
            }

            val numberOfComponents = exifData.getInt(tagOffset + 4)
            if (numberOfComponents < 0) {
                continue
            }

            val totalNumberOfBytes = numberOfComponents * BYTES_PER_FORMAT[dataFormat]
            if (totalNumberOfBytes > 4) {
                continue
            }

            val dataOffset = tagOffset + 8
            if (dataOffset < 0 || dataOffset > exifData.remaining()) {
                continue
            }
            if (totalNumberOfBytes < 0 || dataOffset + totalNumberOfBytes > exifData.remaining()) {
                continue
            }

            // The value sits inline at entry byte 8 and is read as a 2-byte short in the header's
            // byte order.
            return exifData.getShort(dataOffset).toInt()
        }

        return -1
    }

    // Written as offset <= remaining - count so that offset + count cannot overflow Int.
    private fun ByteBuffer.hasBytes(offset: Int, count: Int): Boolean =
        offset >= 0 && count <= remaining() && offset <= remaining() - count

    /**
     * Returns the bytes of the exif segment read from the [InputStream], or null if the
     * stream ended before the whole segment was read.
     */
    private fun InputStream.readExifSegment(segmentLength: Int): ByteArray? {
        var remaining: Int = segmentLength

        var read = 0
        val data = ByteArray(segmentLength)
        // read() may return fewer bytes than asked. Each chunk lands after the previous one until
        // the array is full or the stream ends.
        while (remaining > 0 &&
            (this.read(data, /* offset = */segmentLength - remaining, /* length = */remaining).also {
                    read = it
                }) != -1
        ) {
            remaining -= read
        }

        if (remaining != 0) return null

        return data
    }

    companion object {
        /**
         * Byte size of each TIFF data format code. Index 0 is unused.
         */
        val BYTES_PER_FORMAT = intArrayOf(
            0,
            1,
            1,
            2,
            4,
            8,
            1,
            1,
            2,
            4,
            8,
            4,
            8
        )

        // A standard 'Exif' identifier that is found directly before the TIFF header.
        val EXIF_HEADER = "Exif\u0000\u0000".toByteArray()
        private const val AVAILABLE_HEADER_LENGTH = 6 // "Exif\0\0".length

        // Size of one IFD entry in bytes.
        private const val IFD_ENTRY_OFFSET = 12
    }
}

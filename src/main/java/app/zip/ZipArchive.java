/*
 * Computes a CRC32 checksum over the central directory of a zip file, so the value depends on the
 * archive's entry list without reading any entry data. crcOfZipFile opens the file read-only.
 * findEndRecord then scans backward from the end for the end-of-central-directory record and takes
 * the directory's size and offset from it. crcOfCentralDirectory seeks to that offset and
 * checksums exactly that many bytes. Both helpers move the position of one shared
 * RandomAccessFile, so the find step must run before the checksum step.
 */
package app.zip;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipArchive {

    public static final int END_RECORD_MIN_SIZE = 22; // 4 + 2 + 2 + 2 + 2 + 4 + 4 + 2;
    public static final int END_RECORD_SIGNATURE = 0x06054b50;
    public static final int COPY_BUFFER_SIZE = 16 * 1024;

    public static long crcOfCentralDirectory(RandomAccessFile ras, CentralDirectory cd) throws IOException {
        CRC32 crc = new CRC32();
        long size = cd.size;
        ras.seek(cd.offset);
        // The cast cannot overflow because the value is at most 16384; with a size of 40000, full
        // reads take 16384, 16384 and then 7232 bytes.
        int readCount  = (int) Math.min(COPY_BUFFER_SIZE, size);
        byte[] buffer = new byte[COPY_BUFFER_SIZE];
        // A short read is handled by recomputing readCount from what remains. If the file ends
        // before size bytes, read returns -1 and the CRC covers only what was read. With a size of
        // 0, the first read asks for 0 bytes, gets 0, and the break returns the CRC of no data.
        while ((readCount = ras.read(buffer, 0, readCount)) != -1) {
            crc.update(buffer, 0, readCount);
            size -= readCount;
            if (size == 0) {
                break;
            } else {
                readCount = (int) Math.min(COPY_BUFFER_SIZE, size);
            }
        }
        return crc.getValue();
    }

    public static CentralDirectory findEndRecord(RandomAccessFile ras) throws IOException, ZipException {
        long fileLen = ras.length();

        // The record is at least 22 bytes long, so the last place it can start is 22 bytes before
        // the end; for a 100-byte file the scan starts at 78.
        long findStart = fileLen - END_RECORD_MIN_SIZE;
        if (findStart < 0) {
            throw new ZipException("File too short to be a zip file: " + ras.length());
        }
        // The record may be followed by a comment whose length is a 16-bit field, so the scan
        // reaches at most 0x10000 bytes further back. A 100000-byte file is scanned from 99978
        // down to 34442, and a short file down to 0.
        long scanOffset = Math.max(0, fileLen - END_RECORD_MIN_SIZE - 0x10000);

        // readInt reads big-endian while zip fields are little-endian, so the signature is
        // byte-reversed once instead of reversing every read.
        int headerSignature = Integer.reverseBytes(END_RECORD_SIGNATURE);

        // Each offset is checked from the end backward, so the match nearest the end of the file
        // wins.
        do {
            ras.seek(findStart);

            if (ras.readInt() == headerSignature) {
                // Skips the four 2-byte fields that lie between the signature and the directory
                // size.
                ras.skipBytes(2);
                ras.skipBytes(2);
                ras.skipBytes(2);
                ras.skipBytes(2);
                CentralDirectory cd = new CentralDirectory();
                // Both 4-byte values are byte-reversed into little-endian order and masked, so
                // sizes and offsets above 2 GiB stay positive instead of turning negative.
                cd.size = (long) Integer.reverseBytes(ras.readInt()) & 0xffffffffL;
                cd.offset = (long) Integer.reverseBytes(ras.readInt()) & 0xffffffffL;
                return cd;
            }

            findStart--;
        } while (findStart >= scanOffset);

        throw new ZipException("End Of Central Directory signature not found");
    }

    public static long crcOfZipFile(File file) throws IOException {
        // The file is closed in finally, so it is released whether the scan throws ZipException or
        // the checksum completes.
        RandomAccessFile ras = new RandomAccessFile(file, "r");
        try {
            CentralDirectory directory = findEndRecord(ras);
            return crcOfCentralDirectory(ras, directory);
        } finally {
            ras.close();
        }
    }

    /**
     * Holds the central directory's start offset and byte length, read as unsigned 32-bit values
     * and widened to long.
     */
    public static class CentralDirectory {
        public long offset;
        public long size;
    }
}

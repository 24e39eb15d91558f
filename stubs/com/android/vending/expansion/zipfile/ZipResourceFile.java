// Stand-in for the Play APK expansion zip library (com.android.vending.expansion.zipfile.ZipResourceFile): reads the entries of expansion zip files.
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.zip.ZipFile;

/**
 * Indexes each file's central directory into mHashMap, with a later file's entries replacing
 * earlier ones. Each file is opened as a java.util.zip.ZipFile as soon as it is added, where the
 * library opens one only when a compressed entry is first read.
 */
public class ZipResourceFile {
    public final HashMap<String, ZipEntryRO> mHashMap = new HashMap<>();
    private final HashMap<File, ZipFile> zipFiles = new HashMap<>();

    ZipResourceFile() {
    }

    public ZipResourceFile(String zipFileName) throws IOException {
        addPatchFile(zipFileName);
    }

    /** Entries of a later file replace those of the same name. */
    void addPatchFile(String zipFileName) throws IOException {
        File file = new File(zipFileName);
        zipFiles.put(file, new ZipFile(file));
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // the end record sits in the last 22 bytes plus at most a 64 KB comment
            int tailLength = (int) Math.min(raf.length(), 22 + 0xffff);
            ByteBuffer tail = read(raf, raf.length() - tailLength, tailLength);
            int eocd = tailLength - 22;
            while (eocd >= 0 && tail.getInt(eocd) != 0x06054b50) {
                eocd--;
            }
            if (eocd < 0) {
                throw new IOException("Not a zip file: " + zipFileName);
            }
            int count = tail.getShort(eocd + 10) & 0xffff;
            ByteBuffer dir = read(raf, tail.getInt(eocd + 16) & 0xffffffffL, tail.getInt(eocd + 12));
            int pos = 0;
            for (int i = 0; i < count; i++) {
                int method = dir.getShort(pos + 10) & 0xffff;
                long compressedLength = dir.getInt(pos + 20) & 0xffffffffL;
                long uncompressedLength = dir.getInt(pos + 24) & 0xffffffffL;
                int nameLength = dir.getShort(pos + 28) & 0xffff;
                int extraLength = dir.getShort(pos + 30) & 0xffff;
                int commentLength = dir.getShort(pos + 32) & 0xffff;
                long localHeader = dir.getInt(pos + 42) & 0xffffffffL;
                String name = new String(dir.array(), pos + 46, nameLength, StandardCharsets.UTF_8);
                ByteBuffer local = read(raf, localHeader, 30);
                long offset = localHeader + 30 + (local.getShort(26) & 0xffff) + (local.getShort(28) & 0xffff);
                mHashMap.put(name, new ZipEntryRO(file, name, method, offset, compressedLength, uncompressedLength));
                pos += 46 + nameLength + extraLength + commentLength;
            }
        }
    }

    private static ByteBuffer read(RandomAccessFile raf, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        raf.seek(offset);
        raf.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntryRO entry = mHashMap.get(assetPath);
        if (entry == null) {
            return null;
        }
        ZipFile zip = zipFiles.get(entry.mFile);
        // Every entry, stored or compressed, is read through ZipFile here, whereas the library
        // returns a stored entry as the stream of its asset file descriptor.
        return zip.getInputStream(zip.getEntry(assetPath));
    }

    public static final class ZipEntryRO {
        public final File mFile;
        public final String mFileName;
        public final int mMethod;
        public final long mOffset;
        public final long mCompressedLength;
        public final long mUncompressedLength;

        ZipEntryRO(File file, String fileName, int method, long offset, long compressedLength, long uncompressedLength) {
            mFile = file;
            mFileName = fileName;
            mMethod = method;
            mOffset = offset;
            mCompressedLength = compressedLength;
            mUncompressedLength = uncompressedLength;
        }

        /** Only a stored (uncompressed) entry can be handed out as a slice of the zip file. */
        public AssetFileDescriptor getAssetFileDescriptor() {
            if (mMethod != 0) {
                return null;
            }
            try {
                ParcelFileDescriptor pfd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
                return new AssetFileDescriptor(pfd, mOffset, mUncompressedLength);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }
}

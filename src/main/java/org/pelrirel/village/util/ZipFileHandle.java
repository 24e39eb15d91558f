package org.pelrirel.village.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

import org.pelrirel.village.IOVillage;

/**
 * File handle whose read() goes through IOVillage.getInputStream instead of the file system.
 */
public class ZipFileHandle extends FileHandle {
    public ZipFileHandle(String fileName) {
        super(fileName);
    }

    @Override
    public InputStream read() {
        InputStream is = null;
        try {
            is = IOVillage.getInputStream(file.getPath().replace('\\', '/'));
        } catch (IOException ex) {
            Gdx.app.error("ZipFileHandle", ex.getMessage(), ex);
        }
        // Null on an IOException, after logging; callers receive no exception.
        return is;
    }
}

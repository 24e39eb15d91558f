/*
 * A FileHandle whose read() streams from IOVillage.getInputStream, passing the file path with
 * backslashes changed to forward slashes, instead of opening the file itself; AssetManager loaders
 * reach it through ZipFileHandleResolver.
 */
package org.pelrirel.village.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

import org.pelrirel.village.IOVillage;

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
            throw new GdxRuntimeException("Error reading file: " + file, ex);
        }
        // An IOException is logged and rethrown as a GdxRuntimeException.
        return is;
    }
}

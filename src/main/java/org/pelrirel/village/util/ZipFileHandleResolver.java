/*
 * Maps every asset name to a ZipFileHandle, so any loader given this resolver reads through
 * IOVillage.
 */
package org.pelrirel.village.util;

import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

public class ZipFileHandleResolver implements FileHandleResolver {
    @Override
    public FileHandle resolve(String fileName) {
        return new ZipFileHandle(fileName);
    }
}

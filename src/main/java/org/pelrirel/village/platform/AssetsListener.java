package org.pelrirel.village.platform;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the village's packed files (models, textures, JSON) for IOVillage.getInputStream.
 */
public interface AssetsListener {

	InputStream getInputStream(String path) throws IOException;

}

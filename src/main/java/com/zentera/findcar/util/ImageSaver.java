/*
 * Compresses a Bitmap as PNG straight into the given file, overwriting it; PNG is lossless and
 * ignores the quality of 100.
 */
package com.zentera.findcar.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a photo into a file as PNG.
 */
public class ImageSaver {

	public static void save(Bitmap image, Context context, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// The close is in finally so the file is released even when compress throws.
			out.close();
		}
	}
}

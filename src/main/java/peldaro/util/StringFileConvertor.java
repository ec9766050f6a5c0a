package peldaro.util;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes text to a file.
 */
public class StringFileConvertor {

	/**
	 * A file that can't be written is reported on standard error, and the caller goes on.
	 */
	public static void string2File(String text, String path) {
		try (FileOutputStream fos = new FileOutputStream(path)) {
			fos.write(text.getBytes());
		} catch (IOException e) {
			System.err.println("Can't write " + path + ": " + e.getMessage());
		}
	}
}

package app.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * A straightforward File I/O facility for storing simple files on external storage
 * device such as an SD card. Nothing is written or read unless the storage is
 * mounted writable.
 */
public final class ExternalFileStore {
    private boolean externalReadable = false;
    private boolean externalWritable = false;
    private File externalDirectory;

    /**
     * Storage state is read once here; a later mount or unmount is not seen by this instance.
     */
    public ExternalFileStore() {
        String state = Environment.getExternalStorageState();
        switch (state) {
            case android.os.Environment.MEDIA_MOUNTED:
                externalReadable = true;
                externalWritable = true;
                break;
            case android.os.Environment.MEDIA_MOUNTED_READ_ONLY:
                externalReadable = true;
                externalWritable = false;
                break;
            default:
                externalReadable = false;
                externalWritable = false;
                break;
        }

        // This default may be replaced with setDirectory.
        externalDirectory = Environment.getExternalStorageDirectory();
    }

    /**
     * Set directory in which to read/write files
     * @param path Absolute path to directory
     */
    public final void setDirectory(String path) {
        externalDirectory = new File(path);
    }

    /**
     * Write contents of providied byte array to file
     * @param filename Name of file to be written
     * @param bytes Byte array from which to get data
     * @throws IOException If there is an error writing to the file
     */
    public final void writeFile(String filename, byte[] bytes) throws IOException {
        // Writes are skipped without an error unless storage was mounted writable at construction.
        if (!externalReadable || !externalWritable) {
            // can't write to external storage
            return;
        }

        FileOutputStream output = null;
        try {
            // mkdirs returns false when the directory already exists, so isDirectory is checked
            // too before writing.
            boolean created = externalDirectory.mkdirs();
            boolean isDir = externalDirectory.isDirectory();
            if (created || isDir) {
                File file = new File(externalDirectory, filename);
                // An existing file with this name is overwritten, not appended to.
                output = new FileOutputStream(file);
                output.write(bytes);
            }
        } finally {
            StreamUtils.closeQuietly(output);
        }
    }

    /**
     * Read contents of specified file and return as a specified String encoding type
     * @return String encoded with UTF-8 which contains the contents of specified file
     * @throws UnsupportedEncodingException Thrown if UTF-8 encoding isn't supported (which
     * it should be, since Android guarantees support for it)
     */
    public final String readFile(String filename) throws UnsupportedEncodingException {
        byte[] bytes = new byte[1024];
        // Reading is also gated on writability, so read-only media yields the string form of an
        // all-zero 1024-byte buffer rather than file contents.
        if (externalWritable) {
            FileInputStream input = null;
            try {
                int len;
                File file = new File(externalDirectory, filename);
                input = new FileInputStream(file);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // Copies in 1024-byte chunks; e.g. a 2500-byte file takes three reads of 1024,
                // 1024 and 452.
                while ((len = input.read(bytes, 0, bytes.length)) != -1) {
                    output.write(bytes, 0, len);
                }
                bytes = output.toByteArray();
            } catch (IOException e) // empty string is returned
            {
                // Any read failure, including a missing file, produces an empty string rather than
                // an exception.
                bytes = new byte[0];
            } finally {
                StreamUtils.closeQuietly(input);
            }
        }

        return new String(bytes, "UTF-8");
    }
}

/*
 * Deletes the file it reads once the stream is closed. The String and File constructors remember
 * that file; the FileDescriptor constructor leaves tempFile null, so close then recovers the path
 * by reflection from the stream's own channel.
 */
package com.zalmevel.teams.storage.entity.inputstream;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * FileInputStream that deletes its underlying file once closed.
 */
public class TempFileInputStream extends FileInputStream {

  private File tempFile;

  public TempFileInputStream(String path) throws FileNotFoundException {
    super(path);
    tempFile = new File(path);
  }

  public TempFileInputStream(File path) throws FileNotFoundException {
    super(path);
    tempFile = path;
  }

  public TempFileInputStream(FileDescriptor path) {
    super(path);
  }

  @Override
  public void close() throws IOException {
    // The stream is closed before the delete is tried. The boolean result of delete is ignored and
    // any Exception raised below is swallowed, so close never reports a failed delete.
    super.close();
    try {
      if (tempFile != null) {
        tempFile.delete();
        return;
      }
      // read the file path from the channel implementation to delete the file
      FileChannel channel = getChannel();
      // Reached only for a stream built from a FileDescriptor. The channel class must declare a
      // String field named path; if it does not, nothing is deleted.
      Field declaredField = channel.getClass().getDeclaredField("path");
      declaredField.setAccessible(true);
      Object pathObj = declaredField.get(channel);
      if (pathObj instanceof String) {
        String pathStr = (String) pathObj;
        Path tempFilePath = Paths.get(pathStr);
        tempFilePath.toFile().delete();
      }
    } catch (Exception ignored) {
    }
  }
}

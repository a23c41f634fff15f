/*
 * Unchecked exception for storage failures. The message and cause constructors turn
 * suppressed-exception recording off. The no-arg constructor keeps Throwable's defaults. The
 * boolean variants let callers skip stack-trace capture or turn suppression on.
 */
package com.zalmevel.teams.storage.exception;

public class FileStorageException extends RuntimeException {
  public FileStorageException() {
    super();
  }

  public FileStorageException(String msg) {
    super(msg, null, false, true);
  }

  public FileStorageException(String msg, boolean writableStackTrace) {
    super(msg, null, false, writableStackTrace);
  }

  public FileStorageException(Throwable cause, boolean writableStackTrace) {
    super(null, cause, false, writableStackTrace);
  }

  public FileStorageException(String msg, Throwable cause) {
    super(msg, cause, false, true);
  }

  public FileStorageException(boolean enableSuppression) {
    super(null, null, enableSuppression, true);
  }
}

/*
 * Binary size units; each holds its byte factor. convertFromBytes divides by that factor as a
 * double, so 1536 bytes in KB gives 1.5.
 */
package com.zalmevel.teams.api.tenant.file.enums;

public enum FileSizeUnit {
	B(1L),
	KB(1024L),
    MB(1024 * 1024L),
    GB(1024 * 1024 * 1024L),
    /**
     * 1024*1024*1024 is 1073741824, which still fits in an int before the final long factor widens
     * the product to 1099511627776.
     */
    TB(1024 * 1024 * 1024 * 1024L);

    private final long sizeInBytes;

    FileSizeUnit(long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    public long getSizeInBytes() {
        return sizeInBytes;
    }

    public double convertFromBytes(long bytes) {
        return (double) bytes / sizeInBytes;
    }
}

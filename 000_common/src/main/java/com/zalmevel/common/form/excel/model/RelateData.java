/*
 * Declares no fields or methods, so it serializes as its class alone.
 */
package com.zalmevel.common.form.excel.model;

public class RelateData implements java.io.Serializable {
}

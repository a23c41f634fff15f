/*
 * Declares no fields or methods, so it serializes as its class alone.
 */
package com.zalmevel.common.form.dto.data;

public class FormDataDto implements java.io.Serializable {
}

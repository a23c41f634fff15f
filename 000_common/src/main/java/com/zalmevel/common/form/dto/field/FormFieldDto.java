/*
 * Declares no fields or methods, so it serializes as its class alone.
 */
package com.zalmevel.common.form.dto.field;

public class FormFieldDto implements java.io.Serializable {
}

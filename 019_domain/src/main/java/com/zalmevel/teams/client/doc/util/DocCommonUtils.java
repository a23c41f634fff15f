package com.zalmevel.teams.client.doc.util;

import com.zalmevel.teams.formreport.tool.CommonUtils;

/**
 * Keyword splitting of document searches: the form-report CommonUtils under the name the
 * document code uses.
 */
public class DocCommonUtils extends CommonUtils {
}

package com.zalmevel.teams.client.doc.util;

import com.zalmevel.teams.security.DateUtils;

/**
 * The date-filter bounds of documents: the shared DateUtils under the name the document code uses.
 */
public class DocDateUtils extends DateUtils {
}

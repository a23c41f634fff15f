/*
 * Describes one document for Office handling: its id, name, a flag for whether it is an Office
 * document, a type string and the Office file id.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

public class OfficeDocDto implements Serializable {
    private static final long serialVersionUID = 5293227950987319135L;

    /**
     * 文档id
     */
    private Long docId;

    /**
     * 文档名字
     */
    private String docName;

    /**
     * 是否是Office文档
     */
    private boolean isOfficeDoc = false;

    /**
     * 文档分类
     */
    private String docType;

    /**
     * office文档的fileId
     */
    private Long officeFileId;

    /**
     * All object fields start null and the Office flag starts false.
     */
    public OfficeDocDto() {
    }

    public Long getDocId() {
        return docId;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    /**
     * The getter is isOfficeDoc and the setter setOfficeDoc, so bean tools such as Jackson name
     * this property officeDoc, not isOfficeDoc.
     */
    public boolean isOfficeDoc() {
        return isOfficeDoc;
    }

    public void setOfficeDoc(boolean officeDoc) {
        isOfficeDoc = officeDoc;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public Long getOfficeFileId() {
        return officeFileId;
    }

    public void setOfficeFileId(Long officeFileId) {
        this.officeFileId = officeFileId;
    }
}

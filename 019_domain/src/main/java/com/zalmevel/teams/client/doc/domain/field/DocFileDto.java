/*
 * Describes one body file or attachment of a document: the FileObj, its origin as a
 * DocFileSourceEnum and the operation to apply as a DocFileOperateEnum. It also holds the upload
 * inputs (an FtpFileParam, a RemoteUploadParam, a URL and a content type) and a new file name. The
 * fields are independent, and none is checked against another here.
 */
package com.zalmevel.teams.client.doc.domain.field;

import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.eteams.file.client.param.RemoteUploadParam;
import com.zalmevel.file.ud.dto.FtpFileParam;
import com.zalmevel.teams.client.doc.constant.DocFileOperateEnum;
import com.zalmevel.teams.client.doc.constant.DocFileSourceEnum;

import java.io.Serializable;

/**
 * 文档附件Dto
 */
public class DocFileDto implements Serializable {
    /**
     * Because the class is Serializable, Java serialization also writes FileObj, FtpFileParam and
     * RemoteUploadParam, and fails with NotSerializableException if any non-null one of them is
     * not serializable.
     */
    private static final long serialVersionUID = 1937822582827120945L;

    /**文件信息*/
    private FileObj fileObj;

    /**
     *    正文或附件的来源 DocFileSourceEnum
     */
    private DocFileSourceEnum source;
    /**
     * 非系统附件 第三方服务系统提供的 文件上传参数
     */
    private FtpFileParam ftpFileParam;
    /**
     * 上传文件的内容类型
     */
    private String contentType;
    /**
     * 上传参数
     */
    private RemoteUploadParam remoteUploadParam;

    /**
     * 上传文件的url
     */
    private String url;

    /**
     *  文档操作 DocFileOperateEnum
     */
    private DocFileOperateEnum operate;

    /**
     * 新文件名
     */
    private String fileNewName ;

    public FileObj getFileObj() {
        return fileObj;
    }

    public void setFileObj(FileObj fileObj) {
        this.fileObj = fileObj;
    }

    /**
     * operate and source are enums, so Java serialization stores them by constant name, and
     * reordering the constants does not change how stored values read back.
     */
    public DocFileOperateEnum getOperate() {
        return operate;
    }

    public void setOperate(DocFileOperateEnum operate) {
        this.operate = operate;
    }

    public DocFileSourceEnum getSource() {
        return source;
    }

    public void setSource(DocFileSourceEnum source) {
        this.source = source;
    }

    public FtpFileParam getFtpFileParam() {
        return ftpFileParam;
    }

    public void setFtpFileParam(FtpFileParam ftpFileParam) {
        this.ftpFileParam = ftpFileParam;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public RemoteUploadParam getRemoteUploadParam() {
        return remoteUploadParam;
    }

    public void setRemoteUploadParam(RemoteUploadParam remoteUploadParam) {
        this.remoteUploadParam = remoteUploadParam;
    }

    public String getFileNewName() {
        return fileNewName;
    }

    public void setFileNewName(String fileNewName) {
        this.fileNewName = fileNewName;
    }
}

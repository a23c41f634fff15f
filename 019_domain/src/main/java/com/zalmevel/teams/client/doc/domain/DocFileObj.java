/*
 * Extends FileObj with document data kept in its own fields: url, pdf url, description, upload
 * time, module, image sizes and tenant key. getUrl, getUploadTime and getModule are overridden to
 * read these local fields. HEIC names are normalized: setName rewrites .heic to .jpg and forces
 * image/jpeg, and getType reports image/jpeg for any .heic or .jpg name. isImage and getDocType
 * classify from that type and name, and setCopy fills this object from another FileObj.
 */
package com.zalmevel.teams.client.doc.domain;

import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.teams.domain.EntityType;

import java.util.Date;

public class DocFileObj extends FileObj {
    private static final long serialVersionUID = 2681280128946982854L;
    
    private String url;
    
    private String pdfUrl;
    
    private String description;
    
    private Date uploadTime;

    private EntityType module;

    private Integer smallImgHeight;
    
    private Integer smallImgWidth;

    private Integer imgHeight;
    
    private String tenantKey;

    public Integer getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(Integer imgHeight) {
        this.imgHeight = imgHeight;
    }

    public Integer getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(Integer imgWidth) {
        this.imgWidth = imgWidth;
    }

    private Integer imgWidth;
    
    
    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getPdfUrl() {
        return pdfUrl;
    }
    
    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
    
    public String getDescription() {
        return description;
    }
    

    public void setDescription(String description) {
        this.description = description;
    }
    
    @Override
    public Date getUploadTime() {
        return uploadTime;
    }
    
    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Matches six MIME strings case-insensitively, or a name ending in .jpg, .jpeg or .png. The
     * name tests sit inside the parentheses, so they run only once getType() is non-null: type
     * application/octet-stream with name a.PNG gives true, but a null type gives false.
     */
    public boolean isImage(){
        return getType() != null &&
                ( getType().equalsIgnoreCase("image/gif")
                        ||getType().equalsIgnoreCase("image/jpeg")
                        ||getType().equalsIgnoreCase("image/x-windows-bmp")
                        ||getType().equalsIgnoreCase("image/tiff")
                        ||getType().equalsIgnoreCase("image")
                		||getType().equalsIgnoreCase("image/png")
                        ||getName() != null && getName().toLowerCase().endsWith(".jpg")                   	
                        || getName() != null && getName().toLowerCase().endsWith(".jpeg")
                        || getName() != null && getName().toLowerCase().endsWith(".png"));
    }



    /**
     * Seven coarse categories pass through unchanged, any other non-empty type is mapped through
     * DocType.getFileType and toString, and a null or empty type yields "other". For example pdf
     * returns pdf, while image/png goes through DocType.
     */
    public String getDocType() {
        if(null != getType() && !getType().equals("")){
            if(getType().equals("office")
                    || getType().equals("image")
                    || getType().equals("audio")
                    || getType().equals("video")
                    || getType().equals("text")
                    || getType().equals("pdf")
                    || getType().equals("html")){
                return getType();

            }else{
                return DocType.getFileType(
                        getType() != null
                                ?getType()
                                :getType()).toString();
            }
        }
        return "other";
    }

    
    @Override
    public EntityType getModule(){
        return this.module;
    }
    
    
    public void setModule(EntityType module) {
        this.module = module;
    }

    public boolean isHasRef() {
        return this.getRefId() != null;
    }

    /**
     * Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole name
     * comes back, e.g. readme gives readme and a.tar.gz gives gz.
     */
    @Override
    public String getExtName() {
        if (getName() == null) {
            return null;
        }
        int index = getName().lastIndexOf(".");
        return getName().substring(index + 1, getName().length());
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
    
    /**
     * Copies name, size, type, url, upload time and module from the source, and takes refId and
     * tenant key from the arguments. setType runs after setName, so the source's type replaces the
     * image/jpeg that setName stored for a .heic name.
     */
    public void setCopy(FileObj fileObj,Long refId,String tenantKey){
        setName(fileObj.getName());
        setSize(fileObj.getSize());
        setType(fileObj.getType());
        setUrl(fileObj.getUrl());
        setRefId(refId);
        setUploadTime(fileObj.getUploadTime());
        setTenantKey(tenantKey);
        setModule(fileObj.getModule());
    }

    public Integer getSmallImgHeight() {
        return smallImgHeight;
    }

    public void setSmallImgHeight(Integer smallImgHeight) {
        this.smallImgHeight = smallImgHeight;
    }

    public Integer getSmallImgWidth() {
        return smallImgWidth;
    }

    public void setSmallImgWidth(Integer smallImgWidth) {
        this.smallImgWidth = smallImgWidth;
    }

    /**
     * A name ending in .heic or .HEIC gets .jpg in its place and the stored type becomes
     * image/jpeg, e.g. IMG_1.HEIC is kept as IMG_1.jpg.
     */
    @Override
    public void setName(String name) {
        // 如果是heic，改成jpg
        if (name != null && name.toLowerCase().endsWith(".heic")) {
            name = name.replace(".heic", ".jpg");
            name = name.replace(".HEIC", ".jpg");
            super.setType("image/jpeg");
        }
        super.setName(name);
    }

    /**
     * The name wins over the stored type: any name ending in .heic or .jpg, in any case, reports
     * image/jpeg, and otherwise the parent's stored type is returned.
     */
    @Override
    public String getType() {
        if (getName() != null && (getName().toLowerCase().endsWith(".heic") || getName().toLowerCase().endsWith(".jpg"))) {
            return "image/jpeg";
        }
        return super.getType();
    }
}

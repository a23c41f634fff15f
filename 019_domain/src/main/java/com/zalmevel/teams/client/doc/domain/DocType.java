/*
 * Sorts a file into a coarse document category, mainly from its MIME type. The two-argument
 * overloads first look for OFD signals and fall back to the one-argument lookup only when none is
 * found. One overload reads them from a Document: its content type or its attached file's
 * extension. The other reads them from an octet-stream MIME paired with a file name. The lookup
 * builds a new MIME-to-category map on every call and returns other for any string it lacks, and
 * each constant carries a display label read through getName.
 */
package com.zalmevel.teams.client.doc.domain;

import com.zalmevel.eteams.file.client.file.FileObj;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public enum DocType {
	office("Office文档"),
	image("图片"),
	audio("音频"),
	video("视频"),
	text("文本"),
	pdf("PDF"),
	html("html"),
	ofd("ofd"),
	oct("oct"),
	markdown("markdown"),
	other("其他"),
	;
	
	/**
	 * Display label given by the constructor; it is separate from the constant name, so renaming a
	 * constant does not change it.
	 */
	private String name;
	private DocType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	/**
	 * Checks the Document before the MIME type, so OFD detection wins over whatever the MIME says:
	 * with mime "application/pdf" and a doc file whose extension is "OFD", the result is ofd, not
	 * pdf. Both comparisons ignore case. A null document, or a null doc file, skips that check and
	 * goes straight to the MIME lookup.
	 */
	public static DocType getFileType(String mime, Document document) {
	    if (document != null) {
	        if ("OFD".equalsIgnoreCase(document.getContentType())) {
	            return DocType.ofd;
            }
	        FileObj docFile = document.getDocFile();
	        if (docFile != null && "ofd".equalsIgnoreCase(docFile.getExtName())) {
	            return DocType.ofd;
            }
        }
	    return getFileType(mime);
    }

    /**
     * Only the exact, case-sensitive MIME "application/octet-stream" triggers the name check, and
     * the suffix test is case-sensitive too: "a.ofd" gives ofd, while "a.OFD" falls through to the
     * lookup and gives oct. A null file name is treated as empty, so it never matches and never
     * throws.
     */
    public static DocType getFileType(String mime, String fileName) {
        if ("application/octet-stream".equals(mime)
                && Optional.ofNullable(fileName).orElse("").endsWith(".ofd")) {
            return DocType.ofd;
        }
        return getFileType(mime);
    }

    /**
     * The key match is exact and case-sensitive, with no trimming or parameter stripping, so
     * "IMAGE/PNG" or "text/plain; charset=utf-8" gives other. A null type also gives other,
     * because HashMap allows a null-key lookup and finds nothing.
     */
    public static DocType getFileType(String type) {
		Map<String, Object> map = new HashMap<String, Object>();
		
		map.put("application/vnd.ms-excel", DocType.office);
		map.put("application/vnd.ms-powerpoint", DocType.office);
		map.put("application/x-mspowerpoint",DocType.office);
		map.put("application/msword", DocType.office);
		map.put("application/vnd.ms-word.document.macroEnabled.12", DocType.office);
		map.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", DocType.office);
        // Keys without the "application/vnd.openxmlformats-" prefix match only when the caller
        // passes that shortened string itself.
        map.put("officedocument.wordprocessingml.document", DocType.office);
        map.put("application/vnd.ms-word.template.macroEnabled.12", DocType.office);
		map.put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", DocType.office);
		map.put("application/vnd.ms-powerpoint.template.macroEnabled.12", DocType.office);
		map.put("application/vnd.openxmlformats-officedocument.presentationml.template", DocType.office);
		map.put("application/vnd.ms-powerpoint.addin.macroEnabled.12", DocType.office);
		map.put("application/vnd.ms-powerpoint.slideshow.macroEnabled.12", DocType.office);
		map.put("application/vnd.openxmlformats-officedocument.presentationml.slideshow", DocType.office);
		map.put("application/vnd.ms-powerpoint.presentation.macroEnabled.12", DocType.office);
		map.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", DocType.office);
		map.put("application/vnd.ms-excel.addin.macroEnabled.12", DocType.office);
		map.put("application/vnd.ms-excel.sheet.binary.macroEnabled.12", DocType.office);
		map.put("application/vnd.ms-excel.sheet.macroEnabled.12", DocType.office);
		map.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", DocType.office);
        map.put("officedocument.spreadsheetml.sheet", DocType.office);
        map.put("application/vnd.ms-excel.template.macroEnabled.12", DocType.office);
		map.put("application/vnd.openxmlformats-officedocument.spreadsheetml.template", DocType.office);
		map.put("application/x-msexcel", DocType.office);
		
		map.put("image/jpeg", DocType.image);
		map.put("image/png", DocType.image);
		map.put("image/gif", DocType.image);
		map.put("image/tiff", DocType.image);
		map.put("image/x-tiff", DocType.image);
		map.put("image/bmp", DocType.image);
		map.put("image/x-windows-bmp", DocType.image);
		map.put("image/x-portable-bitmap", DocType.image);
		map.put("image/pict", DocType.image);
		map.put("image/x-photoshop", DocType.image);
		map.put("image/x-rgb", DocType.image);
		map.put("image/xbm", DocType.image);
		map.put("image/vnd.xiff", DocType.image);
		map.put("image/x-jg", DocType.image);
		map.put("image/x-dwg", DocType.image);
		
		map.put("audio/basic", DocType.audio);
		map.put("audio/x-wav", DocType.audio);
		map.put("audio/x-aiff", DocType.audio);
		map.put("audio/x-midi", DocType.audio);
		map.put("audio/x-mpeg", DocType.audio);
		map.put("audio/x-scpls", DocType.audio);
		map.put("audio/amr", DocType.audio);
		map.put("audio/aac", DocType.audio);
		map.put("audio/x-adpcm", DocType.audio);
		map.put("audio/tsp-audio", DocType.audio);
		map.put("audio/tsplayer", DocType.audio);
		map.put("audio/x-voc", DocType.audio);
		map.put("audio/voxware", DocType.audio);
		map.put("audio/x-twinvq-plugin", DocType.audio);
		map.put("audio/x-twinvq", DocType.audio);
		map.put("audio/xm", DocType.audio);
		map.put("audio/mp3", DocType.audio);
		
		map.put("audio/mpeg", DocType.video);
		map.put("audio/x-mpe2g", DocType.video);
		map.put("video/vosaic", DocType.audio);
		map.put("video/x-ms-wmv", DocType.video);
		map.put("video/x-ms-asf", DocType.video);
		map.put("video/x-ms-asf", DocType.video);
		map.put("video/x-msvideo", DocType.video);
		map.put("video/x-rad-screenplay", DocType.video);
		map.put("video/x-dv", DocType.video);
		map.put("video/quicktime", DocType.video);
		map.put("video/x-sgi-movie", DocType.video);
		map.put("video/mp4", DocType.video);
		map.put("video/mpeg", DocType.video);
		map.put("video/x-msvideo", DocType.video);
		map.put("video/avs-video", DocType.video);

		// Generic binary maps to oct, not other; the OFD overloads run their own check before
		// reaching this lookup.
		map.put("application/octet-stream", DocType.oct);

		map.put("audio/x-pn-realaudio", DocType.video);
		map.put("video/x-ms-wmv", DocType.video);
		
		map.put("text/plain", DocType.text);
		
		map.put("application/pdf", DocType.pdf);
		
		map.put("text/html", DocType.html);
		// These keys are file extensions, not MIME types, and match only when the caller passes
		// the extension string as the type.
		map.put(".lrc", DocType.other);
		map.put(".rar", DocType.other);
		map.put("text/richtext", DocType.text);
		
		return map.get(type) == null ? DocType.other : (DocType)map.get(type);
	}
}

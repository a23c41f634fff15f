package com.zalmevel.eteams.file.client.file;

import com.zalmevel.teams.domain.EntityType;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * A stored file as modules attach it: name, MIME type, size, where it is read (url), the module
 * and object that refer to it, and when it was uploaded.
 */
@Getter
@Setter
public class FileObj implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private String type;
	private Long size;
	private String url;
	private Long refId;
	private EntityType module;
	private Date uploadTime;

	/** The part of the name after its last dot (the whole name when it has none). */
	public String getExtName() {
		// a.tar.gz gives gz, README gives README, and "x." gives an empty text.
		return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
	}

	/** The coarse kind of the file (image, video, audio, pdf, text, office or other) from its MIME type. */
	public String getDocType() {
		if (type == null || type.isEmpty()) {
			return "other";
		}
		String t = type.toLowerCase();
		// The order of the checks matters: text/pdf gives pdf, not text, since pdf is tested
		// first; application/msword and types holding officedocument give office.
		if (t.startsWith("image")) {
			return "image";
		} else if (t.startsWith("video")) {
			return "video";
		} else if (t.startsWith("audio")) {
			return "audio";
		} else if (t.contains("pdf")) {
			return "pdf";
		} else if (t.startsWith("text")) {
			return "text";
		} else if (t.contains("word") || t.contains("excel") || t.contains("powerpoint") || t.contains("officedocument")) {
			return "office";
		}
		return "other";
	}
}

/*
 * Links one comment to one timecard, both held as Long ids rather than objects, together with the
 * module the link belongs to.
 */
package com.zalmevel.teams.attend.entity;

import com.zalmevel.teams.domain.EntityType;

public class TimecardCommentLink  extends AttendBaseEntity {
	private static final long serialVersionUID = 1L;

	private Long commentId;

    private Long timecard;

    private EntityType module;

    /**
     * getComment/setComment and getCommentId/setCommentId read and write the same commentId field.
     */
    public Long getComment() {
        return commentId;
    }

    public void setComment(Long comment) {
        this.commentId = comment;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long comment) {
        this.commentId = comment;
    }

    public Long getTimecard() {
        return timecard;
    }

    public void setTimecard(Long timecard) {
        this.timecard = timecard;
    }

    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }
}

/*
 * Describes a tag as a BaseEntity subclass with a name, privacy and existed flags and a creator.
 * The constructors pass either an id or a tenant key to BaseEntity.
 */
package com.zalmevel.teams.client.doc.domain;

import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public class SimpleTag extends BaseEntity {
    private static final long serialVersionUID = 6386236692026537242L;

    private String name;
    
    private boolean privacy;
    
    private boolean existed;
	
	private SimpleEmployee creator;
   
    public SimpleTag() {}
    
    /**
     * This and the String constructor below both take one argument, so SimpleTag(null) does not
     * compile unless the null is cast.
     */
    public SimpleTag(Long id){
		super(id);
	}
	
	public SimpleTag(String tenantKey){
		super(tenantKey);
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Primitive boolean, so an unset tag reads as not private.
	 */
	public boolean getPrivacy() {
		return privacy;
	}

	public void setPrivacy(boolean privacy) {
		this.privacy = privacy;
	}

	public boolean isExisted() {
		return existed;
	}

	public void setExisted(boolean existed) {
		this.existed = existed;
	}

	public SimpleEmployee getCreator() {
		return creator;
	}

	public void setCreator(SimpleEmployee creator) {
		this.creator = creator;
	}
}

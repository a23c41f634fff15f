/*
 * Contract for serializable entities exposing an id, name, tenant key and a creator that can be
 * read and replaced.
 */
package com.zalmevel.teams.domain.blog;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;

/**
 * @description 日报能发信息接口， 返回Long值，发信息时，将返回值放到实体。
 */
public interface Blogable extends Serializable {
    public Long getId();

    public String getName();

    public SimpleEmployee getCreator();
    
    public String getTenantKey();
    
	public void setCreator(SimpleEmployee createUser);
}

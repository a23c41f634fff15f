/*
 * Pairs a Spring Resource with its length, a boxed Long that may be null.
 */
package com.zalmevel.teams.storage.entity;

import org.springframework.core.io.Resource;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ResourceWrapper {
    private Resource resource;
    private Long length;

}

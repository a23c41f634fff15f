/*
 * Carries the inputs and outcome of one file key operation, with Lombok getters, setters and
 * toString. The result field reports success.
 */
package com.zalmevel.teams.storage.entity;

import java.io.Serializable;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class FileKeyParam implements Serializable {
    private String storageAbsolutePath;

    private Set<String> urlSet;

    private String objFileKey;

    private boolean deleteFlag;

    private Object errorInfo;


    private boolean result;

    public FileKeyParam(boolean result){
        this.result = result;
    }

    /**
     * Sets result to false explicitly, which matches the boolean default.
     */
    public FileKeyParam(){
        this.result = false;
    }

}

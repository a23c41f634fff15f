/*
 * Pairs a list of TenantLogDetail records with a list of strings. Both start as empty ArrayLists,
 * so getters on a new instance return empty lists, not null, until a setter stores null.
 */
package com.zalmevel.teams.api.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TenantLogDetailDto implements Serializable {
    private List<TenantLogDetail> logDetails = new ArrayList<>();

    private List<String> valueChanges = new ArrayList<>();

    /**
     * Returns the live list, so adding to it changes this object.
     */
    public List<TenantLogDetail> getLogDetails() {
        return logDetails;
    }

    public void setLogDetails(List<TenantLogDetail> logDetails) {
        this.logDetails = logDetails;
    }

    public List<String> getValueChanges() {
        return valueChanges;
    }

    public void setValueChanges(List<String> valueChanges) {
        this.valueChanges = valueChanges;
    }
}

package com.zalmevel.common.cas.client.entity;

import com.zalmevel.teams.security.session.cache.SessionCacheItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A session as kept in the object cache: the ticket, the employee and the CAS attributes of a
 * SessionCacheItem, without the classes of the CAS client, so any server reads it back.
 */
public class WeaverCasSessionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ticket;

    private Long employeeId;

    private Map<String, Object> attributes = new HashMap<>();

    /**
     * Takes the item's ticket, its attributes (the assertion principal's, else the item's result)
     * and the employeeId among them.
     */
    public void handleItem(SessionCacheItem item) {
        ticket = item.getTicket();
        // The assertion wins over the result. With neither one, attributes keeps its earlier
        // value, which is empty for a new item.
        if (item.getAssertion() != null) {
            // Copied into a plain HashMap, so the item holds no map class of the CAS client and
            // serializes on any server.
            attributes = new HashMap<>(item.getAssertion().getPrincipal().getAttributes());
        } else if (item.getResult() != null) {
            attributes = new HashMap<>(item.getResult());
        }
        Object employee = attributes.get("employeeId");
        // Reads the id whether it is stored as a number or as text, e.g. "1001" gives 1001L. A
        // non-numeric value throws NumberFormatException.
        employeeId = employee == null ? null : Long.valueOf(employee.toString());
    }

    public String getTicket() {
        return ticket;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}

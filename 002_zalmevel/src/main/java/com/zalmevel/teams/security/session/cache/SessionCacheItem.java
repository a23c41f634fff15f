/*
 * Serializable bean that holds the outcome of a CAS ticket validation together: the assertion, a
 * result map, the ticket string and the authentication details. It has a no-argument constructor
 * and a full constructor, and each field has a matching getter and setter. Fields are stored and
 * returned by reference, so changing the returned map also changes the item.
 */
package com.zalmevel.teams.security.session.cache;

import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.io.Serializable;
import java.util.Map;

import org.jasig.cas.client.validation.AssertionImpl;

public class SessionCacheItem implements Serializable
{
    /**
     * Changing this value makes entries serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 5970233011722892926L;
    
    private AssertionImpl assertion;
    
    /**
     * The whole item serializes only if the map's values and the details are serializable too.
     */
    private Map<String, Object> result;
    
    private String ticket;
    
    private CasAuthenticationDetails details;
    
    public SessionCacheItem()
    {
    }
    
    public SessionCacheItem(AssertionImpl assertion, Map<String, Object> result, String ticket,
        CasAuthenticationDetails details)
    {
        super();
        this.assertion = assertion;
        this.result = result;
        this.ticket = ticket;
        this.details = details;
    }
    
    public AssertionImpl getAssertion()
    {
        return assertion;
    }
    
    public Map<String, Object> getResult()
    {
        return result;
    }
    
    public String getTicket()
    {
        return ticket;
    }
    
    public CasAuthenticationDetails getDetails()
    {
        return details;
    }
    
    public void setAssertion(AssertionImpl assertion)
    {
        this.assertion = assertion;
    }
    
    public void setResult(Map<String, Object> result)
    {
        this.result = result;
    }
    
    public void setTicket(String ticket)
    {
        this.ticket = ticket;
    }
    
    public void setDetails(CasAuthenticationDetails details)
    {
        this.details = details;
    }
    
}

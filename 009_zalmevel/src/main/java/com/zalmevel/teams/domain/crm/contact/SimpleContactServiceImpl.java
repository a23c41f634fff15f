/*
 * Fetches a contact by id over the RPC-injected RemoteContactService, first setting the
 * WeaverSentinelContext downgrade type to false. Any exception yields null, which cannot be told
 * apart from a null result of the remote call.
 */
package com.zalmevel.teams.domain.crm.contact;

import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.framework.rpc.annotation.RpcReference;

import org.springframework.stereotype.Service;

@Service
public class SimpleContactServiceImpl implements SimpleContactService {

    @RpcReference
    private RemoteContactService remoteContactService;


    @Override
    public SimpleContact getById(Long contactId) {
        try {
            WeaverSentinelContext.setDowngradeType(false);
            return remoteContactService.get(contactId);
        } catch (Exception e) {
            return null;
        }
    }
}

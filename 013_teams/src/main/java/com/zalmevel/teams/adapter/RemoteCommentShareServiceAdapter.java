/*
 * Resolves a module key to the RPC client of the comment-share service for that module. One client
 * is injected per RPC group, and on the first lookup `init` puts them in a lowercase-keyed map.
 * `getService` lowercases the key and first checks for an "ebuilderform" key carrying an app id,
 * which gets a client built for that app. Any other key is read from the map, and a key that is
 * not in the map gets an empty anonymous implementation instead of null.
 */
package com.zalmevel.teams.adapter;

import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.publishkit.api.util.PublishKitRuntimeUtil;
import com.zalmevel.teams.service.relevance.RemoteCommentShareService;

import java.util.HashMap;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class RemoteCommentShareServiceAdapter {

    @RpcReference(group = "WORKFLOW")
    private RemoteCommentShareService remoteWorkflowCommentShareService;

    @RpcReference(group = "fna")
    private RemoteCommentShareService remoteFnaCommentShareService;

    @RpcReference(group = "task")
    private RemoteCommentShareService remoteTaskCommentShareService;

    @RpcReference(group = "DOCUMENT")
    private RemoteCommentShareService remoteDocCommentShareService;


    @RpcReference(group = "CRM")
    private RemoteCommentShareService remoteCrmCommentShareService;

    @RpcReference(group = "formdatareport")
    private RemoteCommentShareService remoteFormReportCommentShareService;

    @RpcReference(group = "plan")
    private RemoteCommentShareService remotePlanCommentShareService;

    @RpcReference(group = "odoc")
    private RemoteCommentShareService remoteOdocCommentShareService;

    @RpcReference(group = "ebuilderworkflow")
    private RemoteCommentShareService remoteEBuilderWorkflowCommentShareService;

    @RpcReference(group = "ebuildercard")
    private RemoteCommentShareService remoteEbuildercardCommentShareService;

    @RpcReference(group = "ebuilderform")
    private RemoteCommentShareService remoteEbuilderformCommentShareService;


    @Resource
    private PublishKitRuntimeUtil publishKitRuntimeUtil;


    /**
     * Built by init on the first getService call. Some clients sit under several keys: the CRM
     * client serves eight object types and the plan client also serves "workreport".
     */
    private HashMap<String, RemoteCommentShareService> serviceMap;

    public RemoteCommentShareService getService(String key) {
        if (serviceMap == null) {
            init();
        }
        // A null key throws NullPointerException here. The map keys are lowercase, so "WORKFLOW"
        // and "Workflow" resolve to the same client. The app id below is taken from this
        // lowercased string as well.
        String module = key.toLowerCase();
        // "ebuilderform" followed by an app id is resolved to that app's service
        if(module.contains("ebuilderform")){
            // "ebuilderform123" splits into ["", "123"], giving app id "123". A key equal to
            // "ebuilderform" splits into an empty array because trailing empty strings are
            // dropped, so it falls through to the map's ebuilderform client.
            String[] ebuilderformStrSplit = module.split("ebuilderform");
            if(ebuilderformStrSplit.length > 1){
                // A blank text after the marker, such as "ebuilderform ", uses the default app id.
                // When the marker appears more than once, only the text between the first two
                // occurrences is used.
                String appId = StringUtils.isNotBlank(ebuilderformStrSplit[1]) ? ebuilderformStrSplit[1] : publishKitRuntimeUtil.getDefaultAppId();
                return (RemoteCommentShareService) publishKitRuntimeUtil.buildRpcService(RemoteCommentShareService.class, "ebuilderform",  appId);
            }

        }
        RemoteCommentShareService service = serviceMap.get(module);
        if (service == null) {
            // This anonymous class overrides nothing, so callers of an unknown module get the
            // interface's own default behaviour rather than a null.
            return new RemoteCommentShareService() {
            };
        }
        return service;
    }


    /**
     * Every key is stored lowercase to match the lowercased lookup in getService.
     */
    private void init() {
        serviceMap = new HashMap<String, RemoteCommentShareService>();
        serviceMap.put("WORKFLOW".toLowerCase(), this.remoteWorkflowCommentShareService);
        serviceMap.put("fna".toLowerCase(), this.remoteFnaCommentShareService);
        serviceMap.put("DOCUMENT".toLowerCase(), this.remoteDocCommentShareService);
        serviceMap.put("task".toLowerCase(), this.remoteTaskCommentShareService);
        serviceMap.put("customer", this.remoteCrmCommentShareService);
        serviceMap.put("clue", this.remoteCrmCommentShareService);
        serviceMap.put("salechance", this.remoteCrmCommentShareService);
        serviceMap.put("contract", this.remoteCrmCommentShareService);
        serviceMap.put("production", this.remoteCrmCommentShareService);
        serviceMap.put("contact", this.remoteCrmCommentShareService);
        serviceMap.put("marketactivity", this.remoteCrmCommentShareService);
        serviceMap.put("orderform", this.remoteCrmCommentShareService);
        serviceMap.put("formdatareport", this.remoteFormReportCommentShareService);
        serviceMap.put("plan".toLowerCase(), this.remotePlanCommentShareService);
        serviceMap.put("workreport", this.remotePlanCommentShareService);
        serviceMap.put("odoc".toLowerCase(), this.remoteOdocCommentShareService);
        serviceMap.put("ebuilderworkflow", this.remoteEBuilderWorkflowCommentShareService);
        serviceMap.put("ebuildercard", this.remoteEbuildercardCommentShareService);
        serviceMap.put("ebuilderform", this.remoteEbuilderformCommentShareService);

    }
}

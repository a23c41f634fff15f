package com.zalmevel.common.form;

import com.zalmevel.framework.rpc.annotation.RpcReference;

import org.springframework.stereotype.Service;

/**
 * The form server serves the forms of every module, so each module gets its service.
 */
@Service
public class FreeFormAssistServiceImpl implements FreeFormAssistService {

    /**
     * Injected as a remote reference to the form server, which serves every module's forms.
     */
    @RpcReference
    private FreeFormService freeFormService;

    @Override
    public FreeFormService buildFreeFormService(String module) {
        return freeFormService;
    }
}

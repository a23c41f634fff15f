package com.zalmevel.teams.base.sysSms;

import java.io.Serializable;

/**
 * One SMS of the OCR service to send (RemoteSysSmsService).
 */
public class OcrSmsSend implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}

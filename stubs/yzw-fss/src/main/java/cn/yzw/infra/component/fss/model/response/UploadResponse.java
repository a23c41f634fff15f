package cn.yzw.infra.component.fss.model.response;

/**
 * Stand-in for the yzw FSS upload answer (stubs/yzw-fss); its callers read no member of it.
 */
public class UploadResponse {
}

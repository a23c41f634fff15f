package cn.yzw.infra.component.fss.bean;

import cn.yzw.infra.component.base.model.YzwResult;
import cn.yzw.infra.component.fss.model.response.UploadResponse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;

/**
 * Stand-in for the yzw file storage service client (stubs/yzw-fss), registered by
 * META-INF/spring.factories as the vendor library would. The FSS server is a folder on this
 * machine (fss.serverAddress): an upload goes under the app's folder (fss.appName), and download,
 * delete and exist take the whole path, app folder first.
 */
public class FssClient {

    @Value("${fss.appName:crm}")
    private String appName;

    @Value("${fss.serverAddress:${java.io.tmpdir}/yzw-fss}")
    private String serverAddress;

    public String getAppName() {
        return appName;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public YzwResult<UploadResponse> upload(String filePath, String fileName, byte[] bytes, String contentType,
                                            Map<String, String> metadata) {
        return upload(bytes, filePath, contentType, metadata);
    }

    public YzwResult<UploadResponse> upload(byte[] bytes, String filePath, String contentType, Map<String, String> metadata) {
        String fullPath = appName + "/" + filePath;
        try {
            Path path = resolve(fullPath);
            Files.createDirectories(path.getParent());
            Files.write(path, bytes);
            return YzwResult.success(new UploadResponse());
        } catch (IOException e) {
            return YzwResult.fail("500", "upload failed: " + e.getMessage());
        }
    }

    public YzwResult<InputStream> download(String fullPath, String range, Map<String, String> headers) {
        Path path = resolve(fullPath);
        if (!Files.isRegularFile(path)) {
            return YzwResult.fail("404", "file not found: " + fullPath);
        }
        try {
            return YzwResult.success(Files.newInputStream(path));
        } catch (IOException e) {
            return YzwResult.fail("500", "download failed: " + e.getMessage());
        }
    }

    public YzwResult<Boolean> delete(String fullPath, Map<String, String> headers) {
        try {
            return YzwResult.success(Files.deleteIfExists(resolve(fullPath)));
        } catch (IOException e) {
            return YzwResult.fail("500", "delete failed: " + e.getMessage());
        }
    }

    public YzwResult<Boolean> exist(String fullPath, Map<String, String> headers) {
        return YzwResult.success(Files.isRegularFile(resolve(fullPath)));
    }

    private Path resolve(String fullPath) {
        return Paths.get(serverAddress, fullPath.replaceFirst("^/+", ""));
    }
}

/*
 * Builds short-lived AWS SDK S3 clients from the settings in an S3ClientParam and lends them to
 * caller code. The s3AsyncClient overloads return a Consumer or Function that, once given the
 * parameter object, builds a CRT-based async client and passes it to the callback. The client uses
 * static credentials, the given region and endpoint, path style (true when unset) and no checksum
 * validation, and it is closed when the callback returns. The s3TransferManager overloads wrap
 * their callback so it gets a transfer manager built over such a client. getS3Presigner builds a
 * presigner from the same settings but hands it back open.
 */
package com.zalmevel.teams.storage.utils.s3;

import com.zalmevel.teams.storage.entity.s3.S3ClientParam;

import java.net.URI;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.S3Configuration;
import software.amazon.awssdk.services.s3.presigner.S3Presigner;
import software.amazon.awssdk.transfer.s3.S3TransferManager;

public class S3Utils {

    /**
     * Only static helpers exist, so the private constructor keeps the class from being
     * instantiated.
     */
    private S3Utils(){}

    private static final Logger logger = LoggerFactory.getLogger(S3Utils.class);

    /**
     * Nothing is built here; each time the returned consumer is accepted, a new client is created
     * and then closed, so clients are never reused between calls.
     */
    public static Consumer<S3ClientParam> s3AsyncClient(Consumer<S3AsyncClient> clientConsumer){
        return s3ClientParam -> {
            // The whole parameter object is logged as its toString prints it, the secret key
            // masked.
            logger.info("\n >>>>>>>>>>>> s3ClientParam : {}",s3ClientParam);
            String currentRegion = s3ClientParam.getRegion();
            Boolean currentPathStyle = s3ClientParam.getPathStyle();
            String currentStorageHost = s3ClientParam.getStorageHost();
            String currentAccessKeyId = s3ClientParam.getAccessKeyId();
            String currentSecretAccessKey = s3ClientParam.getSecretAccessKey();

            // A missing flag falls back to path-style addressing, so a parameter object with no
            // path style set gets forcePathStyle(true).
            currentPathStyle = Optional.ofNullable(currentPathStyle).orElse(true);

            AwsBasicCredentials awsBasicCredentials = AwsBasicCredentials.create(
                    currentAccessKeyId,
                    currentSecretAccessKey
            );
            StaticCredentialsProvider staticCredentialsProvider = StaticCredentialsProvider.create(awsBasicCredentials);
            // 初始化 S3 异步客户端
            try (S3AsyncClient s3AsyncClient = S3AsyncClient.crtBuilder()
                    .forcePathStyle(currentPathStyle)
                    .region(Region.of(currentRegion))
                    .checksumValidationEnabled(false)
                    .credentialsProvider(staticCredentialsProvider)
                    .endpointOverride(URI.create(currentStorageHost))
                    .build()) {
                // The client is closed as soon as accept returns, so any asynchronous request
                // started on it should be finished, for example by joining its future, before the
                // callback returns.
                clientConsumer.accept(s3AsyncClient);
            }
        };
    }
    /**
     * This works like the consumer version but hands back whatever the callback computes; that
     * value is returned after the client has been closed.
     */
    public static <R> Function<S3ClientParam,R> s3AsyncClient(Function<S3AsyncClient,R> clientFun){
        return s3ClientParam -> {
            logger.info("\n >>>>>>>>>>>> s3ClientParam : {}",s3ClientParam);
            String currentRegion = s3ClientParam.getRegion();
            Boolean currentPathStyle = s3ClientParam.getPathStyle();
            String currentStorageHost = s3ClientParam.getStorageHost();
            String currentAccessKeyId = s3ClientParam.getAccessKeyId();
            String currentSecretAccessKey = s3ClientParam.getSecretAccessKey();

            currentPathStyle = Optional.ofNullable(currentPathStyle).orElse(true);

            AwsBasicCredentials awsBasicCredentials = AwsBasicCredentials.create(
                    currentAccessKeyId,
                    currentSecretAccessKey
            );
            StaticCredentialsProvider staticCredentialsProvider = StaticCredentialsProvider.create(awsBasicCredentials);
            // 初始化 S3 异步客户端
            try (S3AsyncClient s3AsyncClient = S3AsyncClient.crtBuilder()
                    .forcePathStyle(currentPathStyle)
                    .region(Region.of(currentRegion))
                    .credentialsProvider(staticCredentialsProvider)
                    .endpointOverride(URI.create(currentStorageHost))
                    .checksumValidationEnabled(false)
                    .build()) {
               // Returning from inside the try block still closes the client before the value
               // reaches the caller.
               return clientFun.apply(s3AsyncClient);
            }
        };
    }

    /**
     * The transfer manager sits inside the client's lifetime: the inner try closes the manager
     * first, and then the outer helper closes the client.
     */
    public static Consumer<S3ClientParam> s3TransferManager(Consumer<S3TransferManager> transferManagerConsumer){

        Consumer<S3AsyncClient> clientConsumer = s3AsyncClient -> {
            try (S3TransferManager transferManager = S3TransferManager.builder()
                    .s3Client( s3AsyncClient)
                    .build()) {
                transferManagerConsumer.accept(transferManager);
            }
        };
        // Delegating to s3AsyncClient gives the transfer manager a client built from exactly the
        // same settings.
        return s3AsyncClient(clientConsumer);
    }

    public static <R> Function<S3ClientParam,R> s3TransferManager(Function<S3TransferManager,R> transferManagerFun){

        Function<S3AsyncClient,R> clientFunction = s3AsyncClient -> {
            try (S3TransferManager transferManager = S3TransferManager.builder()
                    .s3Client( s3AsyncClient)
                    .build()) {
                return transferManagerFun.apply(transferManager);
            }
        };
        return s3AsyncClient(clientFunction);
    }

    /**
     * Unlike the helpers above, the presigner is returned open, so the caller owns it and should
     * close it when done.
     */
    public static S3Presigner getS3Presigner(S3ClientParam s3ClientParam){

         String currentRegion = s3ClientParam.getRegion();
         String currentStorageHost = s3ClientParam.getStorageHost();
         String currentAccessKeyId = s3ClientParam.getAccessKeyId();
         String currentSecretAccessKey = s3ClientParam.getSecretAccessKey();
         // The Optional default keeps unboxing from failing when the path style flag is null.
         boolean currentPathStyle = Optional.ofNullable(s3ClientParam.getPathStyle()).orElse(true);


        // The two flags always take opposite values: when the path style is unset it resolves to
        // true, giving path-style access on and ARN region use off.
        S3Configuration s3Configuration = S3Configuration.builder()
                .useArnRegionEnabled(!currentPathStyle)
                .pathStyleAccessEnabled(currentPathStyle)
                .build();
        AwsBasicCredentials awsBasicCredentials = AwsBasicCredentials.create(
                currentAccessKeyId,
                currentSecretAccessKey
        );
        StaticCredentialsProvider staticCredentialsProvider = StaticCredentialsProvider.create(awsBasicCredentials);
        return S3Presigner.builder()
                .region(Region.of(currentRegion))
                .serviceConfiguration(s3Configuration)
                .credentialsProvider(staticCredentialsProvider)
                .endpointOverride(URI.create(currentStorageHost))
                .build();
    }

}

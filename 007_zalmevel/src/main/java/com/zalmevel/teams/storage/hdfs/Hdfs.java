/*
 * Wraps a Hadoop FileSystem so callers can use object-storage style operations keyed by path:
 * existence checks, uploads, whole and ranged downloads, deletion, copying, and a multipart-style
 * upload built on append. The FileSystem comes from open(), which uses the Configuration given to
 * the constructor, and the methods that touch storage all read that shared field, so open() must
 * run before them. Streams are copied through IOUtils.copyBytes with a 4096-byte buffer. I/O
 * failures are mostly logged and rethrown as RuntimeException. A multipart upload creates an empty
 * file, then each uploadPart appends to it in call order.
 */
package com.zalmevel.teams.storage.hdfs;

import com.alibaba.fastjson.util.TypeUtils;
import com.google.common.collect.Lists;
import com.obs.services.model.ListPartsResult;
import com.zalmevel.teams.storage.utils.OSSFilePo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * hdfs 存储
 *
 *
 */
public class Hdfs {

	private static final Logger logger = LoggerFactory.getLogger(Hdfs.class);

	/**
	 * Set only by open(); stays null until then.
	 */
	private FileSystem fs;
	private final Configuration conf;
	
	public Hdfs(Configuration conf) {
		this.conf = conf;
	}
	
	public void open() {
		try {
			// FileSystem.get may return a cached instance that is shared with other code using the
			// same configuration and user.
			fs = FileSystem.get(conf);
		} catch (Exception e) {
			logger.error("hdfs open failed", e);
			throw new RuntimeException("hdfs open failed", e);
		}
	}
	
	public void close() {

		try {
			if(null != fs) {
				//nothing should do.
			}
		} catch (Exception e) {
		} 
	}
	
	/**
	 * 连接是否正常
	 * @return
	 * @throws IOException 
	 */
	public boolean isConnected() throws IOException {
		// Uses the existence of the root as a liveness probe; an unreachable cluster shows up as
		// an IOException, not false.
		return fs.exists(new Path( "/" ));
	}
	
	/**
	 * 文件或者目录是否存在
	 * @param path
	 * @return
	 * @throws IOException 
	 */
	public boolean exists(String path) throws IOException {
		Path hdfsPath = new Path(path);
		return fs.exists(hdfsPath);
	}
	
	/**
	 * 获取文件/文件夹的信息。
	 * fs.exist 判断存在性使用
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public FileStatus getFileStatus(String path) throws IOException {
		Path hdfsPath = new Path(path);
		return fs.getFileStatus(hdfsPath);
	}
	
	/**
	 * 获取摘要信息
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public ContentSummary getContentSummary(String path) throws IOException {
		ContentSummary contentSummary = null;
		Path hdfsPath = new Path(path);
		// Returns null for a missing path instead of letting getContentSummary throw
		// FileNotFoundException.
		if (fs.exists(hdfsPath)) {
			contentSummary = fs.getContentSummary(hdfsPath);
		}
		return contentSummary;
	}
	
	/**
	 * 列出根目录下的文件或者目录
	 * @return
	 * @throws IOException
	 */
	public List<String> listFileName() throws IOException {
		List<String> res = Lists.newArrayList();

		FileStatus[] fileStatuses = fs.listStatus(new Path("/"));

		for (FileStatus fileStatus : fileStatuses) {
			// Each entry is the full path followed by a label saying folder or file.
			res.add(fileStatus.getPath() + "：类型--" + (fileStatus.isDirectory() ? "文件夹" : "文件"));
		}

		return res;
	}

	/**
	 * 上传文件,Oss的key相当于Hdfs的相对路径
	 * @param key
	 * @param in
	 */
	public void uploadFile(String key, InputStream in) {
		// overwrite=true replaces any existing file at the key. Only the output stream is closed
		// here: the three-argument copyBytes leaves the input open, so on success the caller still
		// owns it.
		try(FSDataOutputStream fsDataOutputStream = fs.create(new Path(key), true)) {
			
			
			IOUtils.copyBytes(in, fsDataOutputStream, 4096);
		} catch (IOException e) {
			IOUtils.closeStream(in);
			logger.error("hdfs upload failed", e);
			throw new RuntimeException("hdfs upload failed");
		}
	}

	public void uploadFileCustom(String fileKey, ByteArrayInputStream in) {
		uploadFile(fileKey, in);
	}

	/**
	 * 上传文件,key以及文件
	 * @param key
	 * @param file
	 * @throws Exception
	 */
	public void uploadFile(String key, File file) throws Exception {
		// A RuntimeException from the stream overload is caught here as well and rethrown as a new
		// one with the same message.
		try (FileInputStream inputStream = new FileInputStream(file)) {
			uploadFile(key, inputStream);
		} catch (Exception e) {
			logger.error("hdfs upload failed", e);
			throw new RuntimeException("hdfs upload failed");
		}
	}
	
	/**
	 * 下载文件
	 * @param key
	 * @return
	 */
	public InputStream downloadFile(String key) throws Exception {
		try {
			// The returned stream is open and reads from the cluster; the caller must close it.
			return fs.open(new Path(key));
		} catch (Exception e) {
			logger.error("hdfs download failed", e);
			throw new RuntimeException("hdfs download failed");
		}
	}
	
	/**
	 * 下载文件
	 * @param key
	 * @param start
	 * @param end
	 * @return
	 */
	public InputStream downloadFile(String key, long start, long end) throws Exception {
		try(FSDataInputStream in = fs.open(new Path(key))) {
			// The range is inclusive, so start=0, end=99 gives 100 bytes. The whole range is
			// buffered in memory and must fit in an int.
			int length= (int) (end - start + 1); // 包含 end 位置的字节
			byte[] buffer = new byte[length];
			// Positional readFully throws if the file ends before the range does, so a short file
			// never yields a partial buffer.
			in.readFully(start, buffer, 0, length);
			return new ByteArrayInputStream(buffer);
		} catch (Exception e) {
			logger.error("hdfs download failed", e);
			throw new RuntimeException("hdfs download failed");
		}
	}
	
	/**
	 * 下载文件的为文件处理对象
	 * @param key
	 * @return
	 */
	public OSSFilePo downloadFilePo(String key) throws Exception {
		OSSFilePo storageFilePo = new OSSFilePo();
		storageFilePo.setInputStream(downloadFile(key));
		// The FileSystem itself is handed over as the storage client, so it is shared with the
		// caller.
		storageFilePo.setStorageClient(fs);
		return storageFilePo;
	}
	
	/**
	 * 下载文件的为文件处理对象(断点下载)
	 * @param key
	 * @param start
	 * @param end
	 * @return
	 * @throws Exception
	 */
	public OSSFilePo downloadFilePo(String key, long start, long end) throws Exception {
		OSSFilePo storageFilePo = new OSSFilePo();
		storageFilePo.setInputStream(downloadFile(key, start, end));
		storageFilePo.setStorageClient(fs);
		// Flags the stream as holding only a byte range, not the whole file.
		storageFilePo.setInputStreamPart(true);
		return storageFilePo;
	}
	
	/**
	 * 删除文件
	 * @param fileKey
	 * @return
	 */
	public int deleteFile(String fileKey) throws Exception {
		if(StringUtils.isNotBlank(fileKey)) {
			Path toDelete = new Path(fileKey);
			// Non-recursive: a non-empty directory makes this throw, while a missing path returns
			// false and leads to 1.
			boolean isDeleted = fs.delete(toDelete, false);
			if(isDeleted) {
				return  0; // 成功
			}
		}
		return 1;  //失败
	}

	/**
	 * 初始化分段上传
	 *
	 * @param fileName
	 * @return
	 */
	public String initiateMultipartUpload(String fileName) {
		// Creates or truncates the target as an empty file and closes it at once. The path itself
		// is returned as the upload id that later uploadPart calls pass back.
		try (FSDataOutputStream fsDataOutputStream = fs.create(new Path(fileName), true)) {

			return fileName;

		} catch (IOException e) {
			throw new RuntimeException("hdfs completeMultipartUpload failed");
		}
	}

	/**
	 * 上传文件
	 *
	 * @param targetFile
	 * @param inputStream
	 * @return
	 */
	public int uploadPart(Object targetFile, InputStream inputStream) {

		if (Objects.isNull(targetFile)) {
			throw new RuntimeException("uploadPart failed, targetFile not found");
		}
		// The id is turned back into a path string. Append needs the file from
		// initiateMultipartUpload to exist, and parts land in the order these calls run.
		try (FSDataOutputStream fsDataOutputStream = fs.append(new Path(TypeUtils.castToString(targetFile)))) {

			IOUtils.copyBytes(inputStream, fsDataOutputStream, 4096);
			return 0;
		} catch (IOException e) {
			logger.error("uploadPart failed", e);
			throw new RuntimeException("uploadPart failed");
		}

	}

	/**
	 * 完成分段上传
	 *
	 * @param fileKey
	 */
	public void completeMultipartUpload(String fileKey) {
		// Opens and closes an append stream without writing, so this only succeeds if the file
		// exists and can be appended to.
		try (FSDataOutputStream fsDataOutputStream = fs.append(new Path(fileKey))) {

		} catch (IOException e) {
			logger.error("hdfs completeMultipartUpload failed", e);
			throw new RuntimeException("hdfs completeMultipartUpload failed");
		}
	}

	/**
	 * 取消分段上传
	 *
	 * @param multipartKey
	 * @return
	 */
	public int abortMultipartUpload(Object multipartKey) {
		return 0;
	}

	/**
	 * ListParts
	 *
	 * @param fileKey
	 * @param uploadId
	 * @return
	 */
	public ListPartsResult listParts(String fileKey, String uploadId) {
		return null;
	}

	/**
	 * 拷贝对象
	 *
	 * @param sourceFileKey
	 * @param destinationFileKey
	 */
	public void copyObject(String sourceFileKey, String destinationFileKey) {

		// The source is opened before the destination is created, so a missing source fails before
		// anything at the destination is overwritten. The inner try closes the destination before
		// the source.
		try (InputStream inputStream = fs.open(new Path(sourceFileKey))) {

			try (FSDataOutputStream fsDataOutputStream = fs.create(new Path(destinationFileKey), true)) {

				IOUtils.copyBytes(inputStream, fsDataOutputStream, 4096);
			}

		} catch (Exception e) {
			logger.error("copyObject failed", e);
			throw new RuntimeException("copyObject failed");
		}

	}

	/**
	 * 判断文件或目录是否存在
	 *
	 * @param key
	 * @return
	 */
	public boolean metadataExist(String key) {
		try {
			// Same check as exists(), but any IOException is rethrown unchecked.
			return fs.exists(new Path(key));
		} catch (Exception e) {
			logger.error("metadataExist failed", e);
			throw new RuntimeException("metadataExist failed");
		}
	}
}

/*
 * Posts a map of parameters as a URL-encoded form to a URL with Apache HttpClient and returns the
 * response body. Every failure is logged and turned into a null result. A fresh client is built
 * for each call and closed before returning, so calls share no connection state.
 */
package com.zalmevel.teams.datarule.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtils
{
  protected final static Logger logger = LoggerFactory.getLogger(HttpUtils.class);

  /**
   * Sends the params as a UTF-8 form POST and returns the body of a 200 response, otherwise null.
   */
  public static String httpPost(String url, Map<String, String> params)
  {
    String result = null;
    CloseableHttpResponse response = null;
    HttpPost httppost = null;
    CloseableHttpClient httpclient = null;
    try
    {
      // When params is null or empty the list stays empty, and the request still goes out with an
      // empty form body.
      List<NameValuePair> paramList = new ArrayList<NameValuePair>();
      if (params != null && !params.isEmpty())
      {
        for (Map.Entry<String, String> entry : params.entrySet())
        {
          NameValuePair param = new BasicNameValuePair(entry.getKey(), entry.getValue());
          paramList.add(param);
        }
      }
      httppost = new HttpPost(url);
      httppost.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
      // 设置各种超时时间
      RequestConfig config = RequestConfig.custom().setConnectTimeout(30000).setSocketTimeout(50000).build();
      httppost.setConfig(config);
      httpclient = HttpClients.custom().build();
      response = httpclient.execute(httppost);
      if (response != null)
      {
        StatusLine statusLine = response.getStatusLine();
        // Any other status, including 201 or 204, leaves result null, the same as a thrown error.
        if (statusLine != null && statusLine.getStatusCode() == 200)
        {
          if (response.getEntity() != null) result = EntityUtils.toString(response.getEntity());
        }
      }
    }
    catch (Exception e)
    {
      // Exceptions such as a bad URL or a timeout end up here, and the method returns null.
      logger.error("err", e);
    }
    finally
    {
      // Cleanup closes the response, then releases the request, then closes the client. Each
      // failure is ignored so the later steps still run.
      if (response != null)
      {
        try
        {
          response.close();
        }
        catch (Exception e)
        {}
      }
      if (httppost != null)
      {
        try
        {
          httppost.releaseConnection();
        }
        catch (Exception e)
        {}
      }
      if (httpclient != null)
      {
        try
        {
          httpclient.close();
        }
        catch (Exception e)
        {}
      }
    }
    return result;
  }
}

/*
 * Static helpers for the CRM module. They trim and tokenize strings, parse comma-separated ids,
 * zip the files of a directory, and run several checks on input before it is used in SQL. The
 * checks come in two styles. SqlFilterInjection strips listed fragments from a string, and
 * sqlFilterInjectionForCondition applies it in place to a Query. matchCustomCondition,
 * sqlFilterInjectionForCRM and sqlFilterInjectionForCRMPayment only answer yes or no; the last two
 * look a field name up in a fixed per-module column list through containsColumn. isID underlies
 * filterNaN and matchCustomCondition. The class keeps no state, so calls need no order.
 */
package com.zalmevel.teams.crm.tools;

import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.teams.crm.table.Condition;
import com.zalmevel.teams.crm.table.Query;
import com.zalmevel.teams.domain.EntityType;
import org.apache.commons.lang3.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CrmUtil {

    /**
     *说明：获取文件后缀名
     *@param 文件名称
     *@return 返回文件后缀名，比如 xx.doc -->doc, xx.c:/1/2/3.doc-->doc
     */
    public static String getFileExtendName(String fileName){
        // StringUtils.split drops empty pieces between consecutive dots, so "a..doc" gives [a,
        // doc]. Only a result of two or more pieces yields an extension: "readme" and ".bashrc"
        // (which splits to just [bashrc]) both return "", while "a.tar.gz" returns "gz".
        String fileExt = "";
        String[] tmp = StringUtils.split(fileName, ".");
        if(tmp.length > 1){
            fileExt = tmp[tmp.length -1];
        }
        return fileExt;
    }

    /**
     *说明：截去字符串末尾的标志字符
     *@param 原始字符串，标志字符
     *@return 去掉末尾标志字符后的字符串
     */
    public static String cutLastFlag(String str,String flag){
        // Null and empty input both give "", never null.
        if(str!=null && !"".equals(str)){
            // lastIndexOf returns where the last occurrence starts, so this test passes only when
            // a one-character flag is the final character, and then exactly one character is
            // removed: "1,2,," becomes "1,2,". A missing flag gives -1, which cannot equal
            // length-1 here because the string is not empty.
            if(str.lastIndexOf(flag) == str.length()-1){
                return str.substring(0,str.length() - 1);
            }
            return str;
        }
        return "";
    }

    /**
     *说明：截去字符串最后的逗号
     *@param 原始字符串
     *@return 去掉最后逗号的字符串
     */
    public static String cutLastComma(String str){
        // Goes through cutLastFlag, so null maps to "" and "a,b," to "a,b".
        return cutLastFlag(str, ",");
    }

    /**
     *说明：截去字符串第一个逗号
     *@param 原始字符串
     *@return 去掉第一个逗号的字符串
     */
    public static String cutFirstComma(String str){
        // Removes a single leading comma only: ",,a" becomes ",a", and a string that does not
        // start with a comma comes back as is.
        if(str.indexOf(",")==0){
            return str.substring(1);
        }
        return str;
    }

    /**
     *说明：删除文件夹及其包含的文件
     *@param 文件路径
     */
    public static void deleteDir(File dircotery){
        // Nothing happens when the path is missing or is a plain file.
        if(!dircotery.exists() || !dircotery.isDirectory())
            return;
        File[] files = dircotery.listFiles();
        for(int i = 0; i < files.length; i++) {
            // Only regular files directly inside are deleted; subdirectories are passed over.
            // File.delete removes a directory only when it is empty, so the last step leaves the
            // directory in place if anything remains inside.
            if(!files[i].isFile())
                continue;
            if(!files[i].exists()){
                continue;
            }
            files[i].delete();
        }
        dircotery.delete();
    }

    /**
     *说明：打包成zip，使用之前需要创建临时文件夹
     *@param 源文件路径 zip文件保存路径 zip文件名
     *@return zip文件
     */
    public static File fileToZip(String sourceFilePath, String zipFilePath, String fileName) {
        // Zips each entry directly under sourceFilePath into zipFilePath/fileName.zip. It returns
        // null when the source does not exist. If the zip already exists, that file is returned
        // unchanged and nothing is rewritten. When listFiles gives null or no entries, the File is
        // returned without being created. The target directory must already exist; otherwise
        // FileNotFoundException is caught and the unwritten File is still returned, so callers
        // should check exists().
        File sourceFile = new File(sourceFilePath);
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        File zipFile = null;

        if (sourceFile.exists() == false) {
            return zipFile;
        }else{
            try{
                zipFile = new File(zipFilePath + "/" + fileName + ".zip");
                // 压缩包已存在时直接返回
                if (zipFile.exists()) {
                    return zipFile;
                }
                File[] sourceFiles = sourceFile.listFiles();
                if (null == sourceFiles || sourceFiles.length < 1) {
                    return zipFile;
                }else{
                    fos = new FileOutputStream(zipFile);
                    zos = new ZipOutputStream(new BufferedOutputStream(fos));
                    // One 10 KB buffer is reused for every file; each read fills at most that many
                    // bytes and only the count actually read is written.
                    byte[] bufs = new byte[1024 * 10];
                    for (int i = 0; i < sourceFiles.length; i++) {
                        FileInputStream fis = null;
                        BufferedInputStream bis = null;
                        try {
                            // 创建ZIP实体，并添加进压缩包
                            ZipEntry zipEntry = new ZipEntry(sourceFiles[i].getName());
                            zos.putNextEntry(zipEntry);
                            // 读取待压缩的文件并写进压缩包里
                            fis = new FileInputStream(sourceFiles[i]);
                            bis = new BufferedInputStream(fis, 1024 * 10);
                            int read = 0;
                            while ((read=bis.read(bufs, 0, 1024 * 10)) != -1) {
                                zos.write(bufs,0,read);
                            }
                        }catch (Exception e) {
                        }finally {
                            // An error on one file is caught by the inner handler above, so its
                            // streams are closed here and the loop still moves on to the next
                            // file.
                            if (null != fis) fis.close();
                            if (null != bis) bis.close();
                        }
                    }
                }
            }catch (FileNotFoundException e) {

            }catch (IOException e) {

            }finally {
                try {
                    // 先关闭压缩流，使其剩余数据写入文件
                    if (null != zos) zos.close();
                    if (null != fos) fos.close();
                } catch (IOException e) {

                }
            }
            // The same File object is returned whether or not writing succeeded.
            return zipFile;
        }

    }

    /**
    * 分割字符串，返回分割后字符串列表
    * @param 原字符串，分割符
    * @param dim
    * @return
    **/
    public static ArrayList TokenizerString(String str, String dim) {
        // Delegates with returndim false, so delimiters are left out of the result.
        return TokenizerString(str, dim, false);
    }

    /**
     * 分割字符串，返回分割后字符串列表
     * @param 原字符串，分割符，是否把分隔符也包含在字符串数组内
     * @param dim
     * @return
     **/
    public static ArrayList TokenizerString(String str, String dim, boolean returndim) {
        // defaultString turns null into "", so a null string gives an empty list, and a null
        // delimiter gives an empty delimiter set, which yields the whole string as one token.
        str = StringUtils.defaultString(str);
        dim = StringUtils.defaultString(dim);
        ArrayList strlist = new ArrayList();
        // StringTokenizer treats each character of dim as a separate delimiter and skips empty
        // tokens: "a,,b" with "," gives [a, b], and with returndim true gives [a, ",", ",", b].
        StringTokenizer strtoken = new StringTokenizer(str, dim, returndim); //字符分割列表
        while (strtoken.hasMoreTokens()) {
            strlist.add(strtoken.nextToken()); //把所有分割的字符串存入到一个列表中
        }
        return strlist;
    }

    /**
    * 分割字符串，返回分割后的字符串数组
    * @param 原字符串，分割符
    * @param dim
    * @return
    **/
    public static String[] TokenizerString2(String str, String dim) {
        return TokenizerString2(str, dim, false);
    }

    /**
    * 分割字符串，返回分割后的字符串数组
    * @param 原字符串，分割符，是否把分隔符也包含在字符串数组内
    * @param dim
    * @return
    **/
    public static String[] TokenizerString2(String str, String dim, boolean returndim) {
        // Copies the list into an array of the same size, so results match TokenizerString,
        // including an empty array for null input.
        ArrayList strlist = TokenizerString(str, dim, returndim);
        int strcount = strlist.size();
        String[] strarray = new String[strcount];
        for (int i = 0; i < strcount; i++) {
            strarray[i] = (String)strlist.get(i);
        }
        return strarray;
    }

    /**
     * 过滤sql注入字符
     * @param sql注入字符串
     * @return
     */
    public static String SqlFilterInjection(String sqlStr){
        // Null and empty input are returned unchanged; any other input comes back lower-cased even
        // when nothing is removed.
        if (StringUtils.isNotEmpty(sqlStr)) {
            sqlStr = sqlStr.toLowerCase();//统一转为小写
            String filterStr = "'|and|exec|execute|insert|select|delete|update|count|drop|*|%|chr|mid|" +
                               "master|truncate|char|declare|sitename|net user|xp_cmdshell|;|or|-|+|,|like'|and|exec" +
                                "|execute|insert|create|drop|table|from|grant|" +
                                "use|group_concat|column_name|sleep|=|length|information_schema.columns|table_schema|" +
                                "union|where|select|delete|update|order|by|count|*|chr|mid|master|truncate|char|declare" +
                                "|or|;|-|--|+|,|like|//|/|%|#";
            // The escaped pattern splits on literal bars, giving the fragments to remove, some of
            // which are listed more than once.
            String[] filterArr = filterStr.split("\\|");

            int arrLen = filterArr.length;
            // Each fragment is removed wherever it occurs, by plain replace and in list order, so
            // earlier removals change what later ones see. For example, "Name='x'" is first
            // lower-cased to "name='x'"; removing "'" gives "name=x", and removing "=" gives
            // "namex".
            for(int i =0;i<arrLen;i++){
                if(sqlStr.indexOf(filterArr[i])>=0){
                    sqlStr = sqlStr.replace(filterArr[i], "");
                }
            }
        }
        return sqlStr;
    }
    
    /**
     * 是否含有关联字段类型的
     * @param fieldType
     * @return
     */
    public static boolean isRelFieldType(String fieldType) {
    	// A null or empty type gives false without calling ComponentConfig; any exception from the
    	// lookup also gives false.
    	if(StringUtils.isNotEmpty(fieldType)) {
    		try {
    			return ComponentConfig.isRelateComponent(fieldType);
    		}catch(Exception e) {
    			return false;
    		}
    	}
    	return false;
    }
    
    
    /**
     * 判断是否为下拉单选 或 弹出单选 选择字段类型
     * @param fieldType
     * @return
     */
    public static boolean isSelectFieldType(String fieldType) {
    	// Same guard as isRelFieldType: an empty type, or a lookup that throws, counts as not a
    	// select type.
    	if(StringUtils.isNotEmpty(fieldType)) {
    		try {
    			return ComponentConfig.isSelectComponent(fieldType);
    		}catch(Exception e) {
    			return false;
    		}
    	}
    	return false;
    }
    
    /**
     * 判断是否为多选字段类型
     * @param fieldType
     * @return
     */
    public static boolean isOptionFieldType(String fieldType) {
    	// Same guard again, for the multi-select check that matchCustomCondition relies on.
    	if(StringUtils.isNotEmpty(fieldType)) {
    		try {
    			return ComponentConfig.isOptionComponent(fieldType);
    		}catch(Exception e) {
    			return false;
    		}
    	}
    	return false;
    }
    
    
    /**
     * 过滤非法数据id
     * @param ids
     * @return
     */
    public static String filterNaN(String ids) {
    	// Null and empty strings are returned as given.
    	if(ids != null && !ids.isEmpty()) {
    		String[] idSp = ids.split(",");
    		StringBuilder sb = new StringBuilder();
    		for(String temp:idSp) {
    			// Each piece must parse as a long through isID, so "1, 2" drops " 2" because of
    			// the space.
    			if(isID(temp)) {
    				sb.append(temp).append(",");
    			}
    		}
    		
    		int slen = sb.length();
    		// slen - 1 removes the comma appended after the last kept id, so "1,x,3" gives "1,3".
    		// When no piece is valid the result is null rather than "".
    		if(slen > 0) {
    			ids = sb.toString().substring(0, slen - 1);
    		}else {
    			ids = null;
    		}
    	}
    	
    	return ids;
    }
    
    /**
     * 转换为long型id列表，过滤掉非法id
     * @param ids
     * @return 列表对象,仅当ids为null时返回null
     */
    public static List<Long> toIDList(String ids){
    	// Only null maps to null; "" yields an empty list.
    	if(ids == null)
    		return null;
    	
		List<Long> idList = new ArrayList<Long>();
		if(ids != null && !ids.isEmpty()) {
			String[] idSp = ids.split(",");
			for(String temp:idSp) {
				// Pieces that do not parse as a long are skipped silently, so "1,x,3" gives [1,
				// 3]; duplicates are kept.
				try {
					idList.add(Long.parseLong(temp));
				}catch(Exception e) {
				}
			}
		}
		
		return idList;
	}
    
    /**
     * 匹配字定义条件，主要防sql注入
     * @param condition
     * @return
     */
    public static boolean matchCustomCondition(Condition condition) {
    	// A null condition fails. Otherwise the result starts true, and each check below can only
    	// turn it false.
    	boolean flag = false;
    	if(condition != null) {
    		flag = true;
    		
    		// Every comma-separated id must parse as a long; one bad piece, or an empty one as in
    		// "1,,2", fails the whole condition.
    		if(condition.getId() != null && !condition.getId().isEmpty()) {
    			//判断id是否为数字
    			String[] idSp = condition.getId().split(",");
        		for(String temp:idSp) {
        			if(!isID(temp)) {
        				flag = false;
        				break;
        			}
        		}
    		}
    		
    		// Values are checked only when the id check passed and the type is a multi-select
    		// type, "ComboTree" or "ComboSelect". For any other type the value is not examined and
    		// the result stays true.
    		if(flag && condition.getValue() != null && !condition.getValue().isEmpty()) {
    			//判断该字段是否为多选字段，判断值是否为数字或简单的拼音和杠
    			if(isOptionFieldType(condition.getType()) || "ComboTree".equals(condition.getType()) || "ComboSelect".equals(condition.getType())) {
    				String[] idSp = condition.getValue().split(",");
    				
    				// Within those types, select types may carry codes rather than numbers, so
    				// they get a character whitelist instead of the id check.
    				if(isSelectFieldType(condition.getType())) {
    					//下拉单选或弹出单选类型字段，使用正则表达式判断非法符号
    					String regEx = "^[-a-zA-Z0-9_]+$";
    					Pattern pattern = Pattern.compile(regEx);
    					
    					for(String temp:idSp) {
            				if(!pattern.matcher(temp).find()) {
            					flag = false;
            					break;
            				}
            			}
    				}else {
    					//判读值是否为id
    					for(String temp:idSp) {
            				// The remaining matched types need every value piece to parse as a
            				// long.
            				if(!isID(temp)) {
            					flag = false;
            					break;
            				}
            			}
    				}
    				
    			}
    		}
    	}
    	return flag;
	}
    
    
    /**
     * 判断是否为id
     * @param id
     * @return
     */
    public static boolean isID(String id) {
    	// Long.parseLong rejects null, empty text, spaces, decimals and values outside the long
    	// range, and each of these makes the result false; a leading sign, as in "-5" or "+5", is
    	// accepted.
    	boolean flag = true;
    	try {
			Long.parseLong(id);
		}catch(Exception e) {
			flag = false;
		}
    	
    	return flag;
    }
    
    /**
     * 过滤Query中的sql注入,含有条件参数
     * @param query
     * @return query
     */
    public static Query sqlFilterInjectionForCondition(Query query) {
    	// The query is changed in place and the same instance is returned; only condition ids and
    	// the external id are filtered, and condition values are left alone.
    	List<Condition> conditions = query.getConditions();
    	
    	String externalId = query.getExternalId();
    	
    	if(conditions != null) {
    		for(Condition condition:conditions) {
    			if(condition.getId() != null) {
    				// Ids pass through SqlFilterInjection, so they also come back lower-cased.
    				condition.setId(SqlFilterInjection(condition.getId()));
    			}
    		}
    	}
    			
    	if(externalId != null && externalId != "") 
    		query.setExternalId(SqlFilterInjection(externalId));

    	return query;
    }
    
    /**
     * 判断是否为CRM字段
     * @param fieldName
     * @param module
     * @return Boolean
     */
    public static Boolean sqlFilterInjectionForCRM(String fieldName, EntityType module) {
    	// A null or empty field name is accepted as true.
    	if (fieldName == null || "".equals(fieldName)) {
    		return true;
    	}
		// Upper-casing matches the spelling of the lists, so "name" is accepted for customer.
		// Removing bars keeps a value like "ID|NAME" from being read as two names: it becomes
		// "IDNAME", which is not listed.
		fieldName = fieldName.toUpperCase().replace("|", "");
    	String columns = "";
    	// Each case picks the allowed column list for one module. A trailing bar adds no entry,
    	// because split drops trailing empty strings.
    	switch (module) {
			case customer:
				columns = "ID|NAME|DESCRIPTION|ADDRESS|ZIP_CODE|SITE|TELPHONE|FAX|EMAIL|CREATOR|MANAGER|DELETED|STATUS|CREATE_TIME|LAST_UPDATE_TIME|TENANT_KEY|"
						+ "LAST_COMMENT_TIME|TYPE|INDUSTRY|REGION|ORDER_TIME|COMMENT_COUNT|MODULE|LON|LAT|CREATE_FROM|HEAD_IMG|HEAD_IMG_SMALL|RELEASER|"
						+ "FORM_DATA_ID|REPORT_STATUS|OPENSEA_ID|RELEASE_TIME|APPROVAL_STATUS|SERIAL_NO|COUNTRY|PROVINCE|CITY|DISTRICT";
				break;

			case orderform:
				columns = "ID|NAME|MANAGER|STATUS|CUSTOMER|FINAL_CUSTOMER|CONTRACT|TYPE|PAY_METHOD|NUMBER|TOTAL_MONEY|SUM_MONEY|"
						+ "PAY_MONEY|RECEIVE_MONEY|NON_PAY_MONEY|NON_RECEIVE_MONEY|TENANT_KEY|INVOICE_MONEY|NON_INVOICE_MONEY|DEDUCTION_MONEY|"
						+ "CHARGEBACK_MONEY|PRE_PAY_MONEY|PRE_RECEIVE_MONEY|UNIT|DESCRIPTION|PROCESS_ID|MODULE|CREATOR|CREATE_TIME|UPDATE_TIME|"
						+ "START_TIME|END_TIME|LAST_COMMENT_TIME|DELETE_STATUS|PRICE|PRICE_VERSION|FORM_DATA_ID|FLOW_ID|FLOW_STATUS|EXCHANGE_RATE";
				break;

			case contact:
				columns = "ID|USERNAME|TITLE|CALL|STATUS|TELEPHONE|MOBILE|EMAIL|IM|PARENT_ID|CUSTOMER|IS_PRIMARY|CONTENT|CREATE_TIME|TENANT_KEY|PINYIN|"
						+ "CONTACT_TYPE|SEX|INTEREST|ROLE_RELATION|CLOSE_LEVEL|UPDATE_TIME|HEAD_IMG|HEAD_IMG_SMALL|ORDER|FORM_DATA_ID|"
						+ "MANAGER|CREATOR|DELETE_STATUS|EXT_CONTACT_ID|SERIAL_NO|";
				break;

			case contract:
				columns = "ID|TENANT_KEY|MODULE|CREATOR|MANAGER|CREATE_TIME|UPDATE_TIME|LAST_COMMENT_TIME|DELETE_STATUS|NAME|CUSTOMER|STATUS|TOTAL_MONEY|"
						+ "TYPE|PAY_METHOD|START_TIME|END_TIME|CONTENT|NUMBER|CUSTOMER_SIGNER|SELF_SIGNER|SIGN_TIME|INVOICE_MONEY|RECEIVE_MONEY|NON_RECEIVE_MONEY|"
						+ "DESCRIPTION|FORM_DATA_ID|VERSION|APPROVER_CONTENT|APPROVER_STATUS|OPERATOR|PAY_MONEY|NON_PAY_MONEY|APPROVE_TYPE|FLOW_ID|"
						+ "VERSION_TIME|SERIAL_NO|";
				break;

			case clue:
				columns = "ID|TENANT_KEY|MODULE|CREATOR|MANAGER|CREATE_TIME|UPDATE_TIME|COMMENT_TIME|DELETE_STATUS|NAME|CLUE_POOL|STATUS|SOURCE|"
						+ "CONTACT|SEX|TELEPHONE|MOBILE|EMAIL|ADDRESS|DESCRIPTION|RESULT|DISTRIBUTION_TIME|CUSTOMER|READ|INDUSTRY|"
						+ "REGION|FORM_DATA_ID|RESULT_ID|EXT_CONTACT_ID|SERIAL_NO|";
				break;

			case marketactivity:
				columns = "ID|TENANT_KEY|NAME|MANAGER|CREATOR|CREATE_TIME|UPDATE_TIME|ACTIVITY_TYPE|ACTIVITY_STATE|EXPLAINS|STATE_TIME|END_TIME|"
						+ "STATUS|LAST_COMMENT_TIME|MODULE|FORM_DATA_ID|SERIAL_NO|";
				break;

			case saleChance:
				columns = "ID|MODULE|TENANT_KEY|NAME|MONEY|STAGE|MANAGER|WIN_RATE|ORDER_TIME|SOURCE|TYPE|REMARK|CUSTOMER|CREATE_TIME|CREATOR|UPDATE_TIME|"
						+ "LAST_COMMENT_TIME|APPROVING|DELETED|SALE_LOSE_REASON|SALE_LOSE_DESCRIPTION|SALE_WIN_TIME|LOSE_STAGE|STAGE_TIME|PROCESS_ID|"
						+ "FORM_DATA_ID|IMPORTANCE|SERIAL_NO|CUSTOMER_NAME|FINAL_CUSTOMER|FINAL_CUSTOMER_NAME";
				break;

			case price:
				columns = "ID|NAME|MANAGER|UNIT|CUSTOMER|DESCRIPTION|MODULE|TENANT_KEY|CREATOR|CREATE_TIME|UPDATE_TIME|LAST_COMMENT_TIME|DELETE_STATUS|"
						+ "FORM_DATA_ID|DISCOUNT|SERIAL_NO|";
				break;
				
			case capital:
				columns = "ID|NAME|MANAGER|CUSTOMER|STATUS|UNIT|DESCRIPTION|MODULE|TENANT_KEY|CREATOR|CREATE_TIME|UPDATE_TIME|LAST_COMMENT_TIME|"
						+ "DELETE_STATUS|FORM_DATA_ID|SERIAL_NO|";
				break;
				
			case quote:
				columns = "ID|NAME|MANAGER|CUSTOMER|SALE_CHANCE|NUMBER|TOTAL_MONEY|UNIT|EXPIRATION_DATE|DESCRIPTION|MODULE|TENANT_KEY|CREATOR|"
						+ "CREATE_TIME|UPDATE_TIME|LAST_COMMENT_TIME|DELETE_STATUS|FORM_DATA_ID|SERIAL_NO|";
				break;
			case production:
				columns = "ID|TENANT_KEY|NAME|TYPE|PRICE|UNIT|MANAGER|DESCRIPTION|CREATOR|CREATE_DATE|UPDATE_TIME|DELETE_STATUS|"
						+ "LAST_COMMENT_TIME|MODULE|FORM_DATA_ID|COUNT|CURRENCY|STATUS|NUMBER|SERIAL_NO|";
				break;
				
			case competitor:
				columns = "ID|TENANT_KEY|NAME|MANAGER|CREATOR|CREATE_TIME|UPDATE_TIME|SCALE|CONTACT_ADDRESS|CONTACT_TELEPHONE|COMPETITION_LEVEL|"
						+ "GOODNESS|WEAKNESS|STRATEGY|DESCRIPTION|STATUS|LAST_COMMENT_TIME|MODULE|WEBSITE|FORM_DATA_ID|CONTACT|SERIAL_NO|";
				break;
			// A module without a case keeps columns empty, so every non-empty field name is
			// rejected for it.
			default:
				break;
		}
    	// Example: for customer, "name;drop" becomes "NAME;DROP", matches no entry, and the method
    	// returns false.
    	if (containsColumn(columns, fieldName)) {
    		return true;
    	}
		return false;
	}

    /**
     * Compares exactly and case-sensitively against each bar-separated entry; empty entries are
     * skipped, so an empty field name never matches here.
     */
    private static boolean containsColumn(String columns, String fieldName) {
    	for (String column : columns.split("\\|")) {
    		if (!column.isEmpty() && column.equals(fieldName)) {
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * 判断是否为CRM回款相关字段
     * @param fieldName
     * @param  paymentEntityType
     * @return Boolean
     */
    public static Boolean sqlFilterInjectionForCRMPayment(String fieldName, String paymentEntityType) {
    	// Same rules as sqlFilterInjectionForCRM, keyed by a payment record type string instead of
    	// an EntityType.
    	if (fieldName == null || "".equals(fieldName)) {
    		return true;
    	}
		fieldName = fieldName.toUpperCase().replace("|", "");
    	String columns = "";
    	switch (paymentEntityType) {
		case "stage":
			columns = "ID|MODULE|ENTITY_ID|PLANNED_MONEY|PLANNED_TIME|DESCRIPTION|NUMBER|TENANT_KEY|CREATOR|CREATE_TIME|SERIAL_NO|";
			break;

		case "paid":
			columns = "ID|STAGE_ID|PAID_MONEY|EXCHANGE_RATE|DEFAULT_UNIT|PAID_TIME|DESCRIPTION|TENANT_KEY|CREATOR|CREATE_TIME|SERIAL_NO|";
			break;

		case "invoice":
			columns = "ID|STAGE_ID|CONTENT|INVOICE_MONEY|INVOICE_TIME|TYPE|NUMBER|DESCRIPTION|TAX_NUMBER|TENANT_KEY|CREATOR|CREATE_TIME|INVOICE_MERGE_ID|SERIAL_NO|";
			break;

		case "deduction":
			columns = "ID|STAGE_ID|DEDUCTION_ITEM|DEDUCTION_MONEY|EXCHANGE_RATE|DEFAULT_UNIT|DEDUCTION_TIME|DESCRIPTION|TENANT_KEY|CREATOR|CREATE_TIME|SERIAL_NO|";
			break;

		case "chargeback":
			columns = "ID|STAGE_ID|CHARGEBACK_MONEY|EXCHANGE_RATE|DEFAULT_UNIT|CHARGEBACK_TIME|DESCRIPTION|TENANT_KEY|CREATOR|CREATE_TIME|SERIAL_NO|";
			break;

		case "prepaid":
			columns = "ID|STAGE_ID|PREPAID_MONEY|EXCHANGE_RATE|DEFAULT_UNIT|PREPAID_TIME|DESCRIPTION|TENANT_KEY|CREATOR|CREATE_TIME|SERIAL_NO|";
			break;

		// An unknown type string leaves the list empty, so any non-empty field name is rejected.
		default:
			break;
		}
    	if (containsColumn(columns, fieldName)) {
    		return true;
    	}
		return false;
	}
    
    /**
	 * 是否为CRM模块
	 * @param module
	 * @return boolean
	 */
	public static boolean isCrmModule(EntityType module) {
		// Tests membership in 17 constants, a wider set than the modules covered by
		// sqlFilterInjectionForCRM: saleTarget, crm, receive, pay and invoice have no column list
		// there. A null module gives false.
		if (module == EntityType.customer || module == EntityType.contact || module == EntityType.saleChance || module == EntityType.production
				|| module == EntityType.competitor || module == EntityType.marketactivity || module == EntityType.clue
				|| module == EntityType.contract || module == EntityType.saleTarget || module == EntityType.orderform
				|| module == EntityType.price || module == EntityType.capital || module == EntityType.quote || module == EntityType.crm
				|| module == EntityType.receive  || module == EntityType.pay || module == EntityType.invoice ) {
			return true;
		} else {
			return false;
		}
	}
    
}

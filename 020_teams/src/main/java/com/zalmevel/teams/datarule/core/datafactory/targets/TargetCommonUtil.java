/*
 * Turns lists of form field values into the string, or merged detail, written to a target field.
 * getDetailContent and getDetailValue look for the rule detail whose target field equals targetId,
 * ignoring case. Depending on its merge flags, they use all source details or only the first. They
 * delegate to getDetailsContent for display text (contents, money type descriptions, option
 * contents) or to getDetailsValue for raw values (numeric sums, option ids). getMergeDetails
 * instead returns a clone of the last detail, with numbers summed and rounded, options
 * deduplicated, or text concatenated, depending on the component key.
 */
package com.zalmevel.teams.datarule.core.datafactory.targets;

import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据回写通用方法
 */
public class TargetCommonUtil {
	
	 protected static final Logger logger = LoggerFactory.getLogger(
	            TargetCommonUtil.class);

	 /**
	     * 获取将要赋予的数据
	     * @return
	     */
	    public static String getDetailContent(List<FormDataDetail>  dataDetails,
	    		List<DataRuleDetail> dataRuleDetails, String targetId) {
	    	// A null source returns null, while an empty list skips the loop and returns "", so
	    	// callers can tell a missing source from an empty one.
	    	if(dataDetails == null){
	    		logger.info("************************获取"+targetId+"字段，来源为空***********************");
	        	return null;
	        }
	    	
	    	if (dataDetails != null && dataDetails.size() > 0) {
	    		// Returns from inside the loop, so the first rule detail matching targetId decides
	    		// the result.
	    		for(DataRuleDetail dataRuleDetail:dataRuleDetails){
	    			if(dataRuleDetail.getTargetField().equalsIgnoreCase(targetId)){
	    				
	    				// Either flag merges every detail; otherwise only the first counts, e.g.
	    				// details "a" and "b" give "a,b" merged and "a" unmerged.
	    				if(dataRuleDetail.getShowMerge() || dataRuleDetail.getMerge()){
	    					
	    					String result = getDetailsContent(dataDetails);
	    					logger.info("*****rule****:"+dataRuleDetail.getTargetField()+"赋值，来源合并："+result);	
	    					return result;
	    				} else{
	    					// Wrapped in a one-element list so a single detail goes through the
	    					// same formatting as a merged list.
	    					FormDataDetail formDataDetail = dataDetails.get(0);
	    					return getDetailsContent(Arrays.asList(formDataDetail));
	    					
	    				}
	    			}
	    		}
	    	}
	    	
	        // Reached when no rule detail targets targetId.
	        return "";
	    }

	    /**
	     *
	     * @param dataDetails
	     * @return
	     */
	    public static String getDetailsContent( List<FormDataDetail>  dataDetails){
	    	String contents = "";
	    	if (dataDetails != null && dataDetails.size() > 0) {
        		for (FormDataDetail dataDetail : dataDetails) {
        			// A null detail still adds an empty slot, so details "a" and null give "a,".
        			String content = "";
        			if (dataDetail != null) {
        				content = dataDetail.getContent() == null ? "" : dataDetail.getContent();
        				logger.info("*****************控件取值："+(dataDetail.getFormField() != null?dataDetail.getFormField().getComponentKey():"NULL")+"*******************");
        				// Money values get the currency type description appended directly after
        				// the amount.
        				if(dataDetail.getFormField() != null && "Money".equals(dataDetail.getFormField().getComponentKey())){
        					content += (dataDetail.getType() == null?"":dataDetail.getType().getDescription());
        				}
        				
        				FormDataText formDataText = dataDetail.getDataText();
        				// Precedence is options, then text content, then plain content; each later
        				// step replaces the earlier value, including any money suffix.
        				if(formDataText != null && formDataText.getContent() != null){
        					content = formDataText.getContent();
        				}
        				List<FormDataOption> optDetails = dataDetail.getDataOptions();
        				if(optDetails != null && optDetails.size() > 0){
        					String optionContent = "";
        					for(FormDataOption formDataOption : optDetails){
        						optionContent += formDataOption.getContent() + ",";
        					}
        					if(optionContent!=null && optionContent.length()>0){
        						// Drops the trailing comma left by the loop.
        						optionContent = optionContent.substring(0, optionContent.length() - 1);
        					}
        					content = optionContent;
        				}
        			}
        			contents += content+",";
        		}
        	}
        
          // contents starts as "" and is never null, so only the length matters here.
          if(contents!=null && contents.length() > 0){
    	    	  contents = contents.substring(0, contents.length()-1);
          }
        return contents;
	    }
	    /**
	     * 获取将要赋予的数据
	     * @return
	     */
	    public static String getDetailValue(List<FormDataDetail>  dataDetails,
	    		List<DataRuleDetail> dataRuleDetails, String targetId) {
	    	String result = "";
	    	if(dataDetails == null){
	    		logger.info("************************获取"+targetId+"字段，来源为空***********************");
	        	return null;
	        }
	    	// Unlike getDetailContent, this loop does not stop at a match, so the last matching
	    	// rule detail sets the result.
	    	for(DataRuleDetail dataRuleDetail:dataRuleDetails){
	    		if(dataRuleDetail.getTargetField().equalsIgnoreCase(targetId)){
	    			
	    			if(dataRuleDetail.getShowMerge() || dataRuleDetail.getMerge()){
	    				result = getDetailsValue(dataDetails);
	    				logger.info("*****rule****:"+dataRuleDetail.getTargetField()+"赋值，来源合并："+result);	
	    			} else{
	    				
	    				// Guards get(0); an empty list leaves result as "".
	    				if (dataDetails.size() > 0) {
	    					FormDataDetail formDataDetail = dataDetails.get(0);
	    					result = getDetailsValue(Arrays.asList(formDataDetail));
	    				}
	    				
	    			}
	    		} 
	    	}
	        
	        return result;
	    }

	    /**
		  *
		  * @param dataDetails
		  * @return
		  */
	    public static String getDetailsValue( List<FormDataDetail>  dataDetails){
	    	String values = "";
	    	
	    	//如果是数字控件和金额控件，并且合并的时候要用合并后的字段内容相加
	    	Double dValue = null;
	    	if (dataDetails != null && dataDetails.size() > 0) {
        		for (FormDataDetail dataDetail : dataDetails) {
        			String content = "";
        			if (dataDetail != null) {
        				String componentKey = "";
        				if(dataDetail.getFormField() != null){
        					componentKey = dataDetail.getFormField().getComponentKey();
        				}
        				// Numeric components, matched case-insensitively, are summed instead of
        				// listed; their content stays "", so the check below skips them.
        				if(ComponentType.Money.toString().equalsIgnoreCase(componentKey) || ComponentType.NumberComponent.toString().equalsIgnoreCase(componentKey) 
        						|| ComponentType.Monitor.toString().equalsIgnoreCase(componentKey)){
        					// dValue stays null until a numeric detail appears, which marks
        					// whether any sum exists.
        					if(dValue == null){
        						dValue = 0.0d;
        					}
        					String number = dataDetail.getContent();
            				// Throws on non-numeric content, so one bad numeric detail fails the
            				// whole call; null or blank content counts as 0.
            				Double dNumber = (number == null || number.trim().isEmpty()) ? 0d : Double.parseDouble(number);
            				dValue += dNumber;
                		}else{
	        				content = dataDetail.getContent() == null ? "" : dataDetail.getContent();
	        				FormDataText formDataText = dataDetail.getDataText();
	        				if(formDataText != null && formDataText.getContent() != null){
	        					content = formDataText.getContent();
	        				}
	        				List<FormDataOption> optDetails = dataDetail.getDataOptions();
	        				if(optDetails != null && optDetails.size() > 0){
	        					String optionIds = "";
	        					for(FormDataOption formDataOption : optDetails){
	        						optionIds += formDataOption.getOptionId() + ",";
	        					}
	        					if(optionIds!=null && optionIds.length() > 0){
	        						optionIds = optionIds.substring(0, optionIds.length() - 1);
	        					}
	        					content = optionIds;
	        				}
               			}
        			}
        			// Blank values are skipped, so unlike getDetailsContent no empty slots appear.
        			if(!content.equals("")){
        				values += content + ",";
        			}
        		}
        		
        		if(dValue != null){
        			// Any numeric detail replaces the whole list with the sum alone, dropping text
        			// values; contents "2" and "3" give "5.0," and then "5.0".
        			values = dValue + ",";
        		}
        	}
	    	
          // Removes the final comma.
          if(values!=null && values.length() > 0){
    	    	  values = values.substring(0, values.length()-1);
          }
        return values;
	    }
	    
	    /**
	     * 合并之后取值
	     * @param dataDetails
	     * @param component
	     * @return
	     */
	    public FormDataDetail getMergeDetails(List<FormDataDetail> dataDetails,EditableComponent component ) {
			// Instance method, unlike the static helpers above; returns null for a null or empty
			// list.
			if(dataDetails != null && dataDetails.size() >0) {
				// For component keys not handled below, this clone is returned without changes.
				FormDataDetail dataDetail = dataDetails.get(dataDetails.size()-1).clone(); //如由多个，取最后一个的控件值对象
				
				String componentKey = component.getComponentKey().toString();
				
				//合并数值
				if(componentKey.equalsIgnoreCase(ComponentType.Money.toString()) || componentKey.equalsIgnoreCase(ComponentType.NumberComponent.toString())
						|| componentKey.equalsIgnoreCase(ComponentType.Monitor.toString())){
					Double value = 0.0d;
					for(FormDataDetail detail:dataDetails){
						// Blank contents are skipped rather than counted as zero.
						if(detail.getContent() == null || detail.getContent().trim().isEmpty()) continue;
						value += Double.parseDouble(detail.getContent());
					}
					
					// new BigDecimal(double) keeps the exact binary value, so 0.1 + 0.2 is rounded
					// from 0.30000000000000004 to 0.30.
					BigDecimal   b   =   new BigDecimal(value.doubleValue()); 
					int pointSize = 2;
					try{
						// Reads the precision by reflection; any failure (no such method, a
						// non-String result, unparsable text) keeps the default of 2, and a result
						// of "0" turns 12.6 into "13".
						Method method = component.getClass().getMethod("getPointSize");
						pointSize = Integer.parseInt((String)method.invoke(component));
					}catch(Exception e){
						
					}
					value = b.setScale(pointSize,BigDecimal.ROUND_HALF_UP).doubleValue();
					// Pads to pointSize decimals, so a sum of 5 with the default gives "5.00".
					dataDetail.setContent(String.format("%."+pointSize+"f",value));
				//合并check复选框
				}else if(componentKey.equalsIgnoreCase(ComponentType.CheckBox.toString()) || componentKey.equalsIgnoreCase(ComponentType.ImageCheckBox.toString())
						|| componentKey.equalsIgnoreCase(ComponentType.DataSource.toString())){
					
					List<FormDataOption> formDataOptions = new ArrayList<FormDataOption>();
					List<Long> optionIdList = new ArrayList<Long>();
					for(FormDataDetail detail:dataDetails){
						if(detail.getDataOptions() == null) continue;
						for(FormDataOption formDataOption:detail.getDataOptions()){
							// Deduplicates by option id, keeping the first occurrence in list
							// order; ids are parsed as longs, so a non-numeric id throws.
							if(!optionIdList.contains(Long.valueOf(formDataOption.getOptionId()))){
								optionIdList.add(Long.parseLong(formDataOption.getOptionId()));
								formDataOptions.add(formDataOption);
							}
						}
					}
					
					dataDetail.setDataOptions(formDataOptions);
					//富文本
				} else if(componentKey.equalsIgnoreCase(ComponentType.TextArea.toString())
							 || componentKey.equalsIgnoreCase(ComponentType.Text.toString())){
					String content = "";
					for(FormDataDetail formDataDetail:dataDetails){
						// Non-blank rich content is used in preference to plain content; the
						// pieces are joined with no separator.
						if(formDataDetail.getRichContent() != null && !(formDataDetail.getRichContent().trim().equals(""))){
							content += formDataDetail.getRichContent();
						}else{
							content += formDataDetail.getContent();
						}
					}
					dataDetail.setContent(content);
					
				}
				return dataDetail;
			}
			return null;
		}
	    
}

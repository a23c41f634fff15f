/*
 * Spring component that supplies the CRM server's base address and a fixed relative path for each
 * remote lookup action. The base address is injected into url from the crmServer property. Every
 * other getter returns a constant path with no leading slash: one by-id and one by-ids path per
 * entity type, except clue, which has only a by-ids path.
 */
package com.zalmevel.teams.crm.tools;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class UrlConfig {

	/**
	 * The placeholder has no default value, so the Spring context fails to start when crmServer is
	 * not defined.
	 */
	@Value("${crmServer}")
	private String url;
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	//客户相关接口
	public String getCustomerById() {
		// Paths are returned as constants and are never combined with url inside this class.
		return "remote/customer/getCustomerById.action";
	}
	
	public String getCustomerByIds() {
		return "remote/customer/getCustomerByIds.action";
	}
	
	//线索相关接口
	public String getClueByIds() {
		return "remote/clue/getClueByIds.action";
	}
	
	//销售机会相关接口
	public String getSaleChanceById() {
		return "remote/saleChance/getSaleChanceById.action";
	}
	
	public String getSaleChanceByIds() {
		return "remote/saleChance/getSaleChanceByIds.action";
	}
	
	//联系人相关接口
	public String getContactById() {
		return "remote/contact/getContactById.action";
	}
	
	public String getContactByIds() {
		return "remote/contact/getContactByIds.action";
	}
	
	//产品相关接口
	public String getProductionById() {
		return "remote/production/getProductionById.action";
	}
	
	public String getProductionByIds() {
		return "remote/production/getProductionByIds.action";
	}
	
	//报价单相关接口
	public String getQuoteById() {
		return "remote/quote/getQuoteById.action";
	}
	
	public String getQuoteByIds() {
		return "remote/quote/getQuoteByIds.action";
	}
	
	//合同相关接口
	public String getContractById() {
		return "remote/contract/getContractById.action";
	}
	
	public String getContractByIds() {
		return "remote/contract/getContractByIds.action";
	}
	
	//订单相关接口
	public String getOrderformById() {
		return "remote/orderform/getOrderformById.action";
	}
	
	public String getOrderformByIds() {
		return "remote/orderform/getOrderformByIds.action";
	}
	
	//市场活动相关接口
	public String getMarketActivityById() {
		return "remote/marketActivity/getMarketActivityById.action";
	}
	
	public String getMarketActivityByIds() {
		return "remote/marketActivity/getMarketActivityByIds.action";
	}
	
	//竞争对手相关接口
	public String getCompetitorById() {
		return "remote/competitor/getCompetitorById.action";
	}
	
	public String getCompetitorByIds() {
		return "remote/competitor/getCompetitorByIds.action";
	}
	
}

/*
 * Tallies search hits per module, one long counter for each module type, and keeps allCount as
 * their sum. Counts come from BlogSimpleCountItem objects: initCount matches each item's module
 * against the EntityType constants, stores its count in the matching field, then recomputes the
 * total. The list constructor feeds every item through initCount, so an empty list leaves all
 * counters and the total at zero.
 */
package com.zalmevel.teams.blog.dao;

import com.zalmevel.teams.domain.EntityType;

import java.io.Serializable;
import java.util.List;

public class BlogSimpleSearchCount implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private long task;
	
	private long contact;
	
	private long document;
	
	private long customer;
	
	private long workflow;

	private long workreport;
	
	private long mainline;
	
	private long tag;
	
	private long calendar;
	
	/**
	 * Derived field: getAllCount overwrites it with the sum of the other counters on every call,
	 * so a value from setAllCount lasts only until the next getAllCount or initCount.
	 */
	private long allCount;
	
	private long formdatareport;
	
	private long saleChance;
	
	private long production;
	
	private long competitor;
	
	private long marketactivity;
	
	private long contract;
	
	private long clue;
	
	private long crmcontact;

    private long orderform;
    
    private long price;

	private long capital;

	private long quote;
	
	public BlogSimpleSearchCount() {
		
	}
	
	
	
	public BlogSimpleSearchCount(BlogSimpleCountItem item){
		initCount(item);
	}

	/**
	 * A null list throws NullPointerException in the loop. For items task 3 and clue 2 the result
	 * has task 3, clue 2 and allCount 5.
	 */
	public BlogSimpleSearchCount(List<BlogSimpleCountItem> countItems){
		for(BlogSimpleCountItem item : countItems){
			initCount(item);
		}
		getAllCount();
	}
	
	public long getContact() {
		return contact;
	}

	/**
	 * contact is the only module counter with a setter; every other counter changes only through
	 * initCount.
	 */
	public void setContact(long contact) {
		this.contact = contact;
	}


	public long getTask() {
		return task;
	}

	public long getDocument() {
		return document;
	}

	public long getCustomer() {
		return customer;
	}

	public long getWorkflow() {
		return workflow;
	}
	
	public long getWorkreport() {
		return workreport;
	}

	/**
	 * Sums all module counters in long arithmetic, stores the result in allCount and returns it;
	 * the sum is not checked and would wrap past Long.MAX_VALUE.
	 */
	public long getAllCount() {
		allCount =  clue+contact + task + document + customer+workflow+mainline+tag+workreport+calendar+formdatareport+saleChance
				+production+competitor+marketactivity+contract+crmcontact+orderform+price+capital+quote ;
		return allCount;
	}

	public long getMainline() {
		return mainline;
	}

	public long getTag() {
		return tag;
	}

	public void setAllCount(long allCount) {
		this.allCount = allCount;
	}

	public long getCalendar() {
		return calendar;
	}

	public long getSaleChance() {
		return saleChance;
	}

	public long getContract() {
		return contract;
	}

	public long getProduction() {
		return production;
	}

	public long getCompetitor() {
		return competitor;
	}

	public long getMarketactivity() {
		return marketactivity;
	}

	public long getClue() {
		return clue;
	}

	public long getCrmcontact() {
		return crmcontact;
	}

	/**
	 * The first matching branch assigns rather than adds, so a second item for the same module
	 * replaces the earlier count, and an item whose module matches no branch changes no counter.
	 * Either way allCount is recomputed at the end.
	 */
	public void initCount(BlogSimpleCountItem item){
		if(EntityType.task.equals(item.getModule())){
			this.task = item.getCount();
		}else if(EntityType.contact.equals(item.getModule())){
			this.contact = item.getCount();
		}else if(EntityType.document.equals(item.getModule())){
			this.document = item.getCount();
		}else if(EntityType.customer.equals(item.getModule())){
			this.customer = item.getCount();
		}else if(EntityType.workflow.equals(item.getModule())){
			this.workflow = item.getCount();
		}else if(EntityType.mainline.equals(item.getModule())){
			this.mainline = item.getCount();
		}else if(EntityType.tag.equals(item.getModule())){
			this.tag = item.getCount();
		}else if(EntityType.workreport.equals(item.getModule())){
			this.workreport = item.getCount();
		}else if(EntityType.calendar.equals(item.getModule())){
			this.calendar = item.getCount();
		}else if(EntityType.formdatareport.equals(item.getModule())){
			this.formdatareport = item.getCount();
		}else if(EntityType.saleChance.equals(item.getModule())){
			this.saleChance = item.getCount();
		}else if(EntityType.production.equals(item.getModule())){
			this.production = item.getCount();
		}else if(EntityType.competitor.equals(item.getModule())){
			this.competitor = item.getCount();
		}else if(EntityType.marketactivity.equals(item.getModule())){
			this.marketactivity = item.getCount();
		}else if(EntityType.contract.equals(item.getModule())){
			this.contract = item.getCount();
		}else if(EntityType.clue.equals(item.getModule())){
			this.clue = item.getCount();
		}else if(EntityType.crmcontact.equals(item.getModule())){
			this.crmcontact = item.getCount();
		}else if(EntityType.orderform.equals(item.getModule())){
			this.orderform = item.getCount();
		}  else if(EntityType.price.equals(item.getModule())){
			this.price = item.getCount();
		} else if(EntityType.capital.equals(item.getModule())){
			this.capital = item.getCount();
		} else if(EntityType.quote.equals(item.getModule())){
			this.quote = item.getCount();
		}
		getAllCount() ;
	}



	public long getFormdatareport() {
		return formdatareport;
	}



	public long getOrderform() {
		return orderform;
	}



	public long getPrice() {
		return price;
	}



	public long getCapital() {
		return capital;
	}



	public long getQuote() {
		return quote;
	}
}

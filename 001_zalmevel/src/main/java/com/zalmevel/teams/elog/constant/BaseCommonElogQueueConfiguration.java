/*
 * Maps each business log source to a fixed triple of module code, function code and consumer queue
 * name. BaseCommonElogWriter unpacks a constant into these three values before writing. getName
 * does the reverse lookup by scanning the constants in declaration order. Several constants share
 * a module/function pair, so the lookup can only ever return the first of them. The setters change
 * a constant's values for every caller in the same JVM, and later calls to getName see the changed
 * values.
 */
package com.zalmevel.teams.elog.constant;

public enum BaseCommonElogQueueConfiguration {
	// 任务
	task("task","cardForm","weaver-project-service"),
	customer("crm","customer","weaver-crm-service"), // 客户
	clue("crm","clue","weaver-crm-service"),
	saleChance("crm","saleChance","weaver-crm-service"),
	contract("crm","contract","weaver-crm-service"),
	production("crm","production","weaver-crm-service"),
	competitor("crm","competitor","weaver-crm-service"),
	marketActivity("crm","marketactivity","weaver-crm-service"), // 市场活动
	/**
	 * marketArticle, marketResource, marketEleBusinessCard and marketEleCompanyInfo all share the
	 * pair market/common, so getName("market","common") returns "marketArticle". The last two send
	 * to a different queue.
	 */
	marketArticle("market","common","weaver-crm-market-service"), // 品牌文章
	marketResource("market","common","weaver-crm-market-service"),
	/**
	 * workflow and ebuilderworkflow have identical triples, so getName("wfc","common") always
	 * yields "workflow".
	 */
	workflow("wfc","common","weaver-workflow-core-service"),
	ebuilderworkflow("wfc","common","weaver-workflow-core-service"),

	// E-日历
	calendar("calendar","cardForm","weaver-calendar-service"),

	// E-表单数据报表
	formdatareport("formdatareport","dataReport","weaver-formreport-service"),

	// E-绩效和绩效活页
	performance("performance","flow","weaver-wr-performance-service"),

	// 工作计划
	workreport("plan","common","weaver-wr-plan-service"),
	// 目标
	goal("goal","baseinfo","weaver-wr-goal-service"),
	// 项目
	mainline("project","cardForm","weaver-project-service"),

	// 文档
	document("doc","document","weaver-doc-service"),

	// 微博
	blog("blog","operate","weaver-blog-service"),

   // E-表单建模的消息
    ebuilderform("form","data","weaver-ebuilder-form-service"),

    // crm-订单
	orderform("crm","orderform","weaver-crm-service"),

	// OA组件 会议
	meeting("meeting","detail","weaver-meeting-service"),
	
	cowork("cowork","itemcomment","weaver-cowork-service"),
	
	//电子报销操作日志
	fna("fna","requestops","weaver-fna-expense-service"),

	//E-KPI流程
    kpiFlow("performance","flow","weaver-wr-performance-service"),

	// E-公文模块
	odoc("odoc","comment","weaver-odoc-service"),

	// 客服
	customerService("cs","common","weaver-customer-service-service"),
	/**
	 * Same triple as customerService, so getName("cs","common") returns "customerService", never
	 * "workOrder".
	 */
	workOrder("cs","common","weaver-customer-service-service"),

	price("crm","price","weaver-crm-service"),
	capital("crm","capital","weaver-crm-service"), // 资金账户
	quote("crm","quote","weaver-crm-service"),
	contact("crm","contact","weaver-crm-service"),
	i18n("i18n","tag","weaver-i18n-service"),
	crm("crm","crm","weaver-crm-service"),
	marketEleBusinessCard("market","common","weaver-crm-service"), // 品牌名片
	marketEleCompanyInfo("market","common","weaver-crm-service"), // 品牌官网

	// E-邮件
	mail("mail","fileoperate","weaver-mail-base-service");

	/**
	 * Compared with equals in getName, so it must stay non-null; every declared constant sets it.
	 */
	private String module;
	private String function;
	private String queueName;

	BaseCommonElogQueueConfiguration(String module,String function,String queueName){
		this.module = module;
		this.function = function;
		this.queueName = queueName;
	}

	public String getModule() {
		return this.module;
	}
	/**
	 * Mutates the shared singleton constant, so the new value reaches every later write and lookup
	 * that uses this constant.
	 */
	public void setModule(String module){
		this.module = module;
	}

	public String getFunction() {
		return this.function;
	}
	public void setFunction(String function){
		this.function = function;
	}

	public String getQueueName(){
		return this.queueName;
	}
	public void setQueueName(String queueName){
		this.queueName = queueName;
	}

	// 根据模块名称和功能名称获取第一个匹配的枚举名称
	public static String getName(String module, String function){
		// Linear scan in declaration order; a null or unmatched argument matches nothing, and the
		// method returns null.
		BaseCommonElogQueueConfiguration[] enums = values();
		for (BaseCommonElogQueueConfiguration type : enums) {
			if(type.getModule().equals(module) && type.getFunction().equals(function)){
				return type.name();
			}
		}
		return null;
	}

}

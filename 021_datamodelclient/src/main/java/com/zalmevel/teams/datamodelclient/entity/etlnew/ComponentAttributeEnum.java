/*
 * Catalogues the configurable attributes of data-pipeline components: table, Excel, text, CSV,
 * JSON, data-source and REST inputs, transform steps such as switch, pivot, split, sort and
 * aggregate, and table and REST outputs. Each constant carries a string key, a default Chinese
 * description, a label id for localisation and a numeric id derived from its position. getDesc
 * resolves the label through SystemEnv unless the label id is 999, in which case the stored
 * description comes back as is. toString and getAttributeKey both return the key. Because ids come
 * from the ordinal, declaration order decides every id.
 */
package com.zalmevel.teams.datamodelclient.entity.etlnew;

import com.zalmevel.common.i18n.label.SystemEnv;

/**
 * Keys follow a "<component>_<attribute>" pattern, and each entry passes its own constant name as
 * the key, so name() and toString() agree. Entries with the same meaning in different components
 * reuse one label id; for example every *_stepName uses 128016 ("节点名称", node name).
 */
public enum ComponentAttributeEnum {
	/**
	 * Table input: database connection, table name, free SQL and sort field, plus the node name
	 * and remark entries shared by most groups.
	 */
	tableInput_stepName("tableInput_stepName","节点名称", 128016L),
	tableInput_describe("tableInput_describe","备注信息", 199408L),
	tableInput_dbConn("tableInput_dbConn","数据库连接", 128234L),
	tableInput_tableName("tableInput_tableName","表名称", 53634L),
	/**
	 * Uses label id 999, so getDesc returns the literal "sql" instead of looking up a translation.
	 */
	tableInput_sql("tableInput_sql","sql", 999L),
	tableInput_sortField("tableInput_sortField","排序字段", 128705L),

	/**
	 * Excel input settings: file location and type, sheet chosen by name or index, read range,
	 * header and type-inference flags, workbook password, timestamp format, and a field list with
	 * per-field name and description.
	 */
	excelInput_stepName("excelInput_stepName","节点名称", 128016L),
	excelInput_describe("excelInput_describe","备注信息", 199408L),
	excelInput_filePath("excelInput_filePath","文件路径", 128065L),
	excelInput_fileType("excelInput_fileType","文件类型", 199409L),
    excelInput_sheetName("excelInput_sheetName","sheet名称", 128150L),
    /**
     * The description says the sheet index counts from zero.
     */
    excelInput_sheetIndex("excelInput_sheetIndex","sheet索引(从0开始)", 128151L),
    excelInput_beginPos("excelInput_beginPos","数据读取开始位置", 128152L),
    excelInput_endPos("excelInput_endPos","数据读取截止位置", 128153L),
    excelInput_header("excelInput_header","第一行是否作为标题", 128068L),
	excelInput_workbookPassword("excelInput_workbookPassword","文件访问密码", 128154L),
	excelInput_timestampFormat("excelInput_timestampFormat","时间戳格式化", 128155L),
    excelInput_inferSchema("excelInput_inferSchema","是否自动推测字段类型", 128069L),
	excelInput_fields("excelInput_fields","字段设置", 53737L),
	excelInput_fieldName("excelInput_fieldName","字段名称", 53701L),
	excelInput_fieldDescription("excelInput_fieldDescription","字段描述", 128090L),

	/**
	 * Plain-text input shares file path, file type and field-list labels with the CSV and Excel
	 * groups and adds a column delimiter.
	 */
	txtInput_stepName("txtInput_stepName","节点名称", 128016L),
	txtInput_describe("txtInput_describe","备注信息", 199408L),
	txtInput_filePath("txtInput_filePath","文件路径", 128065L),
	txtInput_fileType("txtInput_fileType","文件类型", 199409L),
	txtInput_delimiter("txtInput_delimiter","列分隔符", 100005L),
	txtInput_fields("txtInput_fields","字段设置", 53737L),
	txtInput_fieldName("txtInput_fieldName","字段名称", 53701L),
	txtInput_fieldDescription("txtInput_fieldDescription","字段描述", 128090L),

	/**
	 * CSV input adds null-value filling and a quote character to the usual file and field
	 * settings. The quote's description says it defaults to an ASCII double quote.
	 */
	csvInput_stepName("csvInput_stepName","节点名称", 128016L),
	csvInput_describe("csvInput_describe","备注信息", 199408L),
	csvInput_delimiter("csvInput_delimiter","列分隔符", 100005L),
	csvInput_filePath("csvInput_filePath","文件路径", 128065L),
	csvInput_fileType("csvInput_fileType","文件类型", 199409L),
	csvInput_nullValue("csvInput_nullValue","null值填充", 128066L),
	csvInput_quote("csvInput_quote","引号字符，默认为(英文)双引号", 128067L),
	csvInput_header("csvInput_header","第一行是否作为标题", 128068L),
    csvInput_inferSchema("csvInput_inferSchema","是否自动推测字段类型", 128069L),
	csvInput_fields("csvInput_fields","字段设置", 53737L),
	csvInput_fieldName("csvInput_fieldName","字段名称", 53701L),
	csvInput_fieldDescription("csvInput_fieldDescription","字段描述", 128090L),

	/**
	 * JSON input either reads a file path or takes JSON from a field named by
	 * jsonInput_jsonFieldName, selected by getJsonFromField. Each listed field has a path, a type,
	 * a length and precision, and null-if and fill rules.
	 */
	jsonInput_stepName("jsonInput_stepName","节点名称", 128016L),
	jsonInput_describe("jsonInput_describe","备注信息", 199408L),
	jsonInput_json("jsonInput_json","Json文件路径", 195972L),
	jsonInput_getJsonFromField("jsonInput_getJsonFromField","从字段中获取", 128085L),
	jsonInput_jsonFieldName("jsonInput_jsonFieldName","字段名称", 53701L),
	jsonInput_fileType("jsonInput_fileType","文件类型", 199409L),
	jsonInput_fields("jsonInput_fields","字段列表", 199410L),
	jsonInput_fieldName("jsonInput_fieldName","字段名称", 53701L),
	jsonInput_fieldDescription("jsonInput_fieldDescription","字段描述", 128090L),
	jsonInput_fieldPath("jsonInput_fieldPath","字段路径", 193573L),
	jsonInput_type("jsonInput_type","字段类型", 53702L),
	jsonInput_fieldLength("jsonInput_fieldLength","字段长度", 128021L),
	jsonInput_fieldPrecision("jsonInput_fieldPrecision","字段精度", 128022L),
	jsonInput_nullIf("jsonInput_nullIf","满足条件时置空", 195973L),
	jsonInput_fill("jsonInput_fill","空值时填充", 195974L),

	/**
	 * Settings for reading from a named data source: group and table ids, source type, page size,
	 * timeout, parallel querying and a column list with per-column type, length and precision.
	 */
	e10DatasourceInput_stepName("e10DatasourceInput_stepName","节点名称", 128016L),
	e10DatasourceInput_describe("e10DatasourceInput_describe","备注信息", 199408L),
	e10DatasourceInput_content("e10DatasourceInput_content","数据源名称", 199411L),
	e10DatasourceInput_groupId("e10DatasourceInput_groupId","分组id", 199412L),
	e10DatasourceInput_tableId("e10DatasourceInput_tableId","数据源表id", 199413L),
	e10DatasourceInput_sourceType("e10DatasourceInput_sourceType","数据源类型标识", 199414L),
	e10DatasourceInput_pageSize("e10DatasourceInput_pageSize","分页大小", 110781L),
	/**
	 * Flag choosing whether the query condition comes from a field (named by the next entry) or
	 * from the literal e10DatasourceInput_condition.
	 */
	e10DatasourceInput_getConditionFromField("e10DatasourceInput_getConditionFromField","是否从字段中获取QueryDto查询条件", 199415L),
	e10DatasourceInput_conditionFieldName("e10DatasourceInput_conditionFieldName","表示查询条件的字段名称", 110783L),
	e10DatasourceInput_condition("e10DatasourceInput_condition","查询条件", 110784L),
	e10DatasourceInput_timeout("e10DatasourceInput_timeout","请求超时时间", 199416L),
	e10DatasourceInput_columns("e10DatasourceInput_columns","数据源字段列表", 199417L),
	e10DatasourceInput_fieldName("e10DatasourceInput_fieldName","字段名称", 53701L),
	e10DatasourceInput_fieldType("e10DatasourceInput_fieldType","字段类型", 53702L),
	e10DatasourceInput_parallelQuery("e10DatasourceInput_parallelQuery","是否并行查数据源信息", 204905L),
	e10DatasourceInput_fieldLength("e10DatasourceInput_fieldLength","字段长度", 128021L),
	e10DatasourceInput_fieldPrecision("e10DatasourceInput_fieldPrecision","字段精度", 128022L),
	e10DatasourceInput_fieldDescription("e10DatasourceInput_fieldDescription","字段描述", 128090L),
	e10DatasourceInput_inferSchema("e10DatasourceInput_inferSchema","是否推断字段", 199418L),

	/**
	 * REST client: URL, HTTP method and body can each be fixed or read from a row field, selected
	 * by a get*FromField flag paired with a *FieldName entry. It also holds a timeout, the
	 * Content-Type, headers and the field that receives the result.
	 */
	restClient_stepName("restClient_stepName","节点名称", 128016L),
	restClient_describe("restClient_describe","备注信息", 199408L),
	restClient_url("restClient_url","Rest请求URL", 195979L),
	restClient_getUrlFromField("restClient_getUrlFromField","是否从字段中获取URL", 199419L),
	restClient_urlFieldName("restClient_urlFieldName","表示URL的字段名称", 199420L),
	restClient_method("restClient_method","Http请求方法", 195982L),
	/**
	 * Shares label 199416 with e10DatasourceInput_timeout, so both show the same localised text.
	 */
	restClient_timeout("restClient_timeout","请求超时时间", 199416L),
	restClient_getMethodFromField("restClient_getMethodFromField","是否从字段中获取请求方法", 199421L),
	restClient_methodFieldName("restClient_methodFieldName","表示请求方法的字段名称", 199422L),
	restClient_body("restClient_body","请求体", 195985L),
	restClient_getBodyFromField("restClient_getBodyFromField","是否从字段中获取请求体", 199423L),
	restClient_bodyFieldName("restClient_bodyFieldName","表示请求体的字段名称", 195984L),
	restClient_applicationType("restClient_applicationType","响应头Content-Type类型", 199424L),
	restClient_resultFieldName("restClient_resultFieldName","请求结果字段名称", 128386L),
	restClient_headers("restClient_headers","请求头", 240099L),

	/**
	 * Switch step: a switch field, a list of case values each mapped to a target step, and a
	 * default step for unmatched values.
	 */
	switchCase_stepName("switchCase_stepName","节点名称", 128016L),
	switchCase_describe("switchCase_describe","备注信息", 199408L),
	switchCase_fieldName("switchCase_fieldName","switch字段", 199425L),
	switchCase_fields("switchCase_fields","case值列表", 199426L),
	switchCase_fieldValue("switchCase_fieldValue","case值", 199427L),
	switchCase_targetStep("switchCase_targetStep","目标步骤", 128457L),
	switchCase_defaultStep("switchCase_defaultStep","默认目标步骤", 199428L),

	/**
	 * Constant-field step: each listed field is either a constant value or generated by a rule,
	 * chosen by addConst_constValue, with type, length and precision.
	 */
	addConst_stepName("addConst_stepName","节点名称", 128016L),
	addConst_describe("addConst_describe","备注信息", 199408L),
	addConst_fields("addConst_fields","字段列表", 199410L),
	addConst_fieldName("addConst_fieldName","字段名称", 53701L),
	addConst_type("addConst_type","字段类型", 53702L),
	addConst_constValue("addConst_constValue","是否是常量字段", 128018L),
	addConst_generateRule("addConst_generateRule","字段值生成规则", 128019L),
	addConst_value("addConst_value","字段值", 128020L),
	addConst_fieldLength("addConst_fieldLength","字段长度", 128021L),
	addConst_fieldPrecision("addConst_fieldPrecision","字段精度", 128022L),

	/**
	 * Sequence step: sequence name, start value, increment step and maximum.
	 */
	addSequence_stepName("addSequence_stepName","节点名称", 128016L),
	addSequence_describe("addSequence_describe","备注信息", 199408L),
	addSequence_key("addSequence_key","序列名称", 106301L),
	addSequence_startingValue("addSequence_startingValue","序列起始值", 199429L),
	addSequence_accordingGrowth("addSequence_accordingGrowth","序列增长步长", 199430L),
	addSequence_maximum("addSequence_maximum","序列最大值", 199431L),

	/**
	 * Row-to-column (pivot) step: a pivot column, grouping columns, and item columns mapping a
	 * source field and keyword to a new field with type, aggregation, length and precision.
	 */
	rowToCol_stepName("rowToCol_stepName","节点名称", 128016L),
	rowToCol_describe("rowToCol_describe","备注信息", 199408L),
	rowToCol_pivotColumn("rowToCol_pivotColumn","关键字段", 99983L),
	rowToCol_groupColumns("rowToCol_groupColumns","分组字段列表", 199432L),
	rowToCol_fieldName("rowToCol_fieldName","分组字段", 128063L),
	rowToCol_itemColumns("rowToCol_itemColumns","目标字段列表", 199433L),
	rowToCol_newField("rowToCol_newField","新字段", 199434L),
	rowToCol_srcField("rowToCol_srcField","数据字段", 199435L),
	rowToCol_keyword("rowToCol_keyword","透视关键字", 199436L),
	rowToCol_type("rowToCol_type","字段类型", 53702L),
	rowToCol_aggType("rowToCol_aggType","聚合类型", 195956L),
	rowToCol_length("rowToCol_length","字段长度", 128021L),
	rowToCol_point("rowToCol_point","字段精度", 128022L),
	/**
	 * This entry and the next use label id 999, so their English descriptions "nullIf" and "fill"
	 * are shown untranslated.
	 */
	rowToCol_nullIf("rowToCol_nullIf","nullIf", 999L),
	rowToCol_fill("rowToCol_fill","fill", 999L),

	/**
	 * Column-to-row step: a type field, plus a field list where each entry has a grouping basis
	 * and the column name for the new value.
	 */
	colToRow_stepName("colToRow_stepName","节点名称", 128016L),
	colToRow_describe("colToRow_describe","备注信息", 199408L),
	colToRow_typeField("colToRow_typeField","分组依据对应的字段名称", 199437L),
	colToRow_fields("colToRow_fields","字段列表", 199410L),
	colToRow_fieldName("colToRow_fieldName","字段名称", 53701L),
	colToRow_type("colToRow_type","字段分组依据", 199438L),
	colToRow_newField("colToRow_newField","新值对应的列名", 199439L),

	/**
	 * Split step: a source field cut by a delimiter into a list of new fields with type, length
	 * and precision. It is also 999-labelled for nullIf and fill.
	 */
	splitField_stepName("splitField_stepName","节点名称", 128016L),
	splitField_describe("splitField_describe","备注信息", 199408L),
	splitField_srcField("splitField_srcField","需要拆分的字段", 99870L),
	splitField_delimiter("splitField_delimiter","分隔符", 99871L),
	splitField_newFields("splitField_newFields","新的字段列表", 199440L),
	splitField_newField("splitField_newField","新的字段名称", 199441L),
	splitField_type("splitField_type","字段类型", 53702L),
	splitField_length("splitField_length","长度", 128183L),
	splitField_point("splitField_point","精度", 128184L),
	splitField_nullIf("splitField_nullIf","nullIf", 999L),
	splitField_fill("splitField_fill","fill", 999L),

	/**
	 * Select step: columns to drop, columns to select with type and rename, and whether unlisted
	 * columns are kept.
	 */
	selectFields_stepName("selectFields_stepName","节点名称", 128016L),
	selectFields_describe("selectFields_describe","备注信息", 199408L),
	selectFields_includeOtherFields("selectFields_includeOtherFields","是否包含其他未指定的列", 128159L),
	selectFields_dropColumns("selectFields_dropColumns","需要移除的字段列表", 199442L),
	selectFields_selectColumns("selectFields_selectColumns","选择和修改字段的列表", 199443L),
	selectFields_fieldName("selectFields_fieldName","字段名称", 53701L),
	selectFields_fieldType("selectFields_fieldType","字段类型", 53702L),
	selectFields_rename("selectFields_rename","字段重命名", 128157L),

	/**
	 * Set-value step: the target field name and the field whose value replaces it.
	 */
	setFieldValue_stepName("setFieldValue_stepName","节点名称", 128016L),
	setFieldValue_describe("setFieldValue_describe","备注信息", 199408L),
	setFieldValue_fieldName("setFieldValue_fieldName","字段名称", 53701L),
	setFieldValue_fieldValue("setFieldValue_fieldValue","替换字段", 99869L),

	/**
	 * Deduplication by a list of fields, optionally ignoring case. Sorting below sets direction
	 * and case sensitivity per field.
	 */
	uniqueRows_stepName("uniqueRows_stepName","节点名称", 128016L),
	uniqueRows_describe("uniqueRows_describe","备注信息", 199408L),
	uniqueRows_columns("uniqueRows_columns","去重依据字段", 199444L),
	uniqueRows_fieldName("uniqueRows_fieldName","字段名称", 53701L),
	uniqueRows_ignoreCase("uniqueRows_ignoreCase","是否忽略大小写", 128378L),

	sortRows_stepName("sortRows_stepName","节点名称", 128016L),
	sortRows_describe("sortRows_describe","备注信息", 199408L),
	sortRows_fieldName("sortRows_fieldName","字段名称", 53701L),
	sortRows_ascending("sortRows_ascending","是否升序", 199445L),
	sortRows_caseSensitivity("sortRows_caseSensitivity","是否大小写敏感", 199446L),

	/**
	 * Transfer step between named data-source connections, with base and tenant connections, a
	 * maximum thread count and a memory limit.
	 */
	e10DataTrans_stepName("e10DataTrans_stepName","节点名称", 128016L),
	e10DataTrans_describe("e10DataTrans_describe","备注信息", 199408L),
	e10DataTrans_sourceConn("e10DataTrans_sourceConn","数据源连接", 128076L),
	e10DataTrans_sourceTable("e10DataTrans_sourceTable","数据源表", 128077L),
	e10DataTrans_base("e10DataTrans_base","data_base连接", 199447L),
	e10DataTrans_tenant("e10DataTrans_tenant","data_tenant连接", 199448L),
	e10DataTrans_maxThread("e10DataTrans_maxThread","最大并发线程数", 128078L),
	e10DataTrans_maxMemory("e10DataTrans_maxMemory","内存限制", 199449L),

	/**
	 * Fixed table output exposes only a write mode, which reuses label 128372 with
	 * tableOutput_writeMode.
	 */
	tableOutputFixed_stepName("tableOutputFixed_stepName","节点名称", 128016L),
	tableOutputFixed_describe("tableOutputFixed_describe","备注信息", 199408L),
	tableOutputFixed_writeMode("tableOutputFixed_writeMode","数据写入方式", 128372L),

	/**
	 * Table output: target and source connections, target table, write mode and target table mode.
	 */
	tableOutput_stepName("tableOutput_stepName","节点名称", 128016L),
	tableOutput_describe("tableOutput_describe","备注信息", 199408L),
	tableOutput_dbConn("tableOutput_dbConn","目标数据库连接", 199450L),
	tableOutput_sourceConn("tableOutput_sourceConn","源数据库连接", 199451L),
	tableOutput_tableName("tableOutput_tableName","目标表名称", 199452L),
	tableOutput_writeMode("tableOutput_writeMode","数据写入方式", 128372L),
	tableOutput_dbModel("tableOutput_dbModel","目标表模式", 199453L),
	/**
	 * REST receiver: push URL, a token described as the push directory, and a typed field list.
	 */
	restReceiver_stepName("restReceiver_stepName","节点名称", 128016L),
	restReceiver_describe("restReceiver_describe","备注信息", 199408L),
	restReceiver_url("restReceiver_url","数据推送接口地址", 199454L),
	restReceiver_token("restReceiver_token","数据推送目录", 199455L),
	restReceiver_fields("restReceiver_fields","字段列表", 199410L),
	restReceiver_fieldName("restReceiver_fieldName","字段名称", 53701L),
	restReceiver_fieldDescription("restReceiver_fieldDescription","字段描述", 128090L),
	restReceiver_fieldType("restReceiver_fieldType","字段类型", 53702L),
	restReceiver_fieldLength("restReceiver_fieldLength","字段长度", 128021L),
	restReceiver_fieldPrecision("restReceiver_fieldPrecision","字段精度", 128022L),

	/**
	 * JSON parse step: like jsonInput's field settings, but the JSON always comes from the named
	 * field.
	 */
	jsonParse_stepName("jsonParse_stepName","节点名称", 128016L),
	jsonParse_describe("jsonParse_describe","备注信息", 199408L),
	jsonParse_jsonFieldName("jsonParse_jsonFieldName","表示Json数据的字段名称", 195971L),
	jsonParse_fields("jsonParse_fields","字段列表", 199410L),
	jsonParse_fieldName("jsonParse_fieldName","字段名称", 53701L),
	jsonParse_fieldDescription("jsonParse_fieldDescription","字段描述", 128090L),
	jsonParse_fieldPath("jsonParse_fieldPath","字段路径", 193573L),
	jsonParse_type("jsonParse_type","字段类型", 53702L),
	jsonParse_fieldLength("jsonParse_fieldLength","字段长度", 128021L),
	jsonParse_fieldPrecision("jsonParse_fieldPrecision","字段精度", 128022L),
	jsonParse_nullIf("jsonParse_nullIf","满足条件时置空", 195973L),
	jsonParse_fill("jsonParse_fill","空值时填充", 195974L),

	/**
	 * Join step: two input steps, a join type and pairs of join fields. Its remark uses label
	 * 128017 ("备注") rather than the 199408 used by most groups.
	 */
	joinOperator_stepName("joinOperator_stepName","节点名称", 128016L),
	joinOperator_step1("joinOperator_step1","第一个步骤", 147385L),
    joinOperator_step2("joinOperator_step2","第二个步骤", 147386L),
    joinOperator_joinType("joinOperator_joinType","连接类型", 147387L),
    joinOperator_describe("joinOperator_describe","备注", 128017L),
    joinOperator_joinFieldList("joinOperator_joinFieldList","连接字段设置列表", 199456L),
	joinOperator_fieldName1("joinOperator_fieldName1","第一个步骤连接字段", 147388L),
	joinOperator_fieldName2("joinOperator_fieldName2","第二个步骤连接字段", 147389L),

	/**
	 * Group-and-aggregate step: group-by field names, plus aggregate fields each with an
	 * aggregation type and an output name.
	 */
	aggGroup_stepName("aggGroup_stepName","节点名称", 128016L),
	aggGroup_describe("aggGroup_describe","备注", 128017L),
	aggGroup_groupFieldList("aggGroup_groupFieldList","分组字段设置列表", 199457L),
	aggGroup_groupName("aggGroup_groupName","分组字段设置列表-字段名称", 199458L),
	aggGroup_aggFieldList("aggGroup_aggFieldList","聚合字段设置列表", 199459L),
	aggGroup_aggFieldName("aggGroup_aggFieldName","聚合字段设置列表-字段名称", 199460L),
	aggGroup_aggType("aggGroup_aggType","聚合字段设置列表-聚合类型", 199461L),
	aggGroup_aggFieldReName("aggGroup_aggFieldReName","聚合字段设置列表-字段重命名", 199462L),


	/**
	 * Filter entries define no node name or remark, only the field parameter list and the filter
	 * condition.
	 */
	filter_fieldList("filter_fieldList","过滤组件的字段参数列表", 243594L),
	filter_value("filter_value","过滤组件的过滤条件", 243596L);

	/**
	 * Value returned by getAttributeKey and toString; equal to the constant's name for every entry
	 * declared here.
	 */
	private String attributeKey;
	/**
	 * Default Chinese text, passed to the label lookup and returned directly when the label id is
	 * 999.
	 */
	private String desc;

	public String getAttributeKey() {
	    return attributeKey;
	}
    // labelId 999 marks attributes without a translated label
    public String getDesc() {
        // labelId is a Long; comparing it with the int literal unboxes it, so the test is numeric,
        // not by reference.
        if(labelId != 999){
            // Looks up the label text for labelId, supplying desc alongside it.
            return SystemEnv.getHtmlLabelName(labelId, desc);
        }
        return desc;
    }

    /**
     * Position-based id, for example 100000 for tableInput_stepName (ordinal 0) and 100006 for
     * excelInput_stepName (ordinal 6).
     */
    public Long getId() {
        return id;
    }

    /**
     * Set only in the constructor from the ordinal; it has no setter.
     */
    private Long id;
    /**
     * Localisation label id; 999 skips the lookup in getDesc.
     */
    private Long labelId;

	/**
	 * The first argument becomes attributeKey; the third is the label id, not the numeric id.
	 */
	private ComponentAttributeEnum(String value, String desc, Long labelId){
		this.attributeKey = value;
		this.desc = desc;
		// ordinal() is already set when the enum constructor body runs. Inserting, removing or
		// reordering constants shifts the id of every later constant, so stored ids would then
		// point at different attributes.
		this.id = 100000L+ ordinal();
		this.labelId = labelId;
	}

	/**
	 * Returns the key, so string concatenation and logging print the key rather than the
	 * description.
	 */
	@Override
	public String toString() {
		return attributeKey;
	}
}

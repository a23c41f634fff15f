package com.zalmevel.common.form.component.base;

/**
 * The kinds of form controls. The name is the component key that form fields store.
 */
public enum ComponentType {
	/**
	 * The names are stored in form fields and name the control classes, so renaming one breaks
	 * stored fields and the class lookup.
	 */
	Text, TextArea, NumberComponent, Money, Monitor, DateComponent, ProgressBar,
	RadioBox, CheckBox, Select, TreeSelect, ImageRadioBox, ImageCheckBox,
	ImageComponent, FileComponent, SignatureComponent, PositionComponent,
	Country, Province, City, District, PaaS, DataSource,
	Employee, Department, Document, Task, Mainline, Workflow, WorkreportComponent, FormComponent,
	AgendaComponent, AttendComponent, KpiFlowComponent,
	CustomerComponent, ContactComponent, ChanceComponent, ClueComponent, ContractComponent, CompetitorComponent,
	ProductionComponent, OrderComponent, QuoteComponent, ActivityComponent
}

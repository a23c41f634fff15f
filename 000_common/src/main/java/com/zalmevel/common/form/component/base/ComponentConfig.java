package com.zalmevel.common.form.component.base;

import java.util.EnumSet;
import java.util.Set;

/**
 * Knows the form control kinds: the class of each kind (com.zalmevel.common.form.component.editable
 * + the component key), and which kinds keep options, are chosen from a list, or link records of
 * other modules.
 */
public final class ComponentConfig {

	/**
	 * Ends with "." so a ComponentType name completes the class name, e.g. ...editable.Select.
	 */
	static final String COMPONENT_PACKAGE = "com.zalmevel.common.form.component.editable.";

	/**
	 * Keep these sets in step with ComponentType: a kind missing from a set answers false.
	 */
	private static final Set<ComponentType> OPTION = EnumSet.of(ComponentType.RadioBox, ComponentType.CheckBox,
			ComponentType.Select, ComponentType.TreeSelect, ComponentType.ImageRadioBox, ComponentType.ImageCheckBox);

	private static final Set<ComponentType> SELECT = EnumSet.of(ComponentType.Select, ComponentType.TreeSelect);

	private static final Set<ComponentType> RELATE = EnumSet.of(ComponentType.DataSource, ComponentType.Employee,
			ComponentType.Department, ComponentType.Document, ComponentType.Task, ComponentType.Mainline,
			ComponentType.Workflow, ComponentType.WorkreportComponent, ComponentType.FormComponent,
			ComponentType.AgendaComponent, ComponentType.AttendComponent, ComponentType.KpiFlowComponent,
			ComponentType.CustomerComponent, ComponentType.ContactComponent, ComponentType.ChanceComponent,
			ComponentType.ClueComponent, ComponentType.ContractComponent, ComponentType.CompetitorComponent,
			ComponentType.ProductionComponent, ComponentType.OrderComponent, ComponentType.QuoteComponent,
			ComponentType.ActivityComponent);

	private ComponentConfig() {
	}

	/** The control class of a component key; IllegalStateException when the kind has none. */
	public static Class<?> getComponentClass(String componentKey) {
		try {
			// valueOf throws IllegalArgumentException for an unknown key and NullPointerException
			// for null, before any class is looked up.
			return Class.forName(COMPONENT_PACKAGE + ComponentType.valueOf(componentKey).name());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("no control class for " + componentKey, e);
		}
	}

	/** Calls the named public no-argument method of the control (e.g. "getOptions"). */
	public static Object invokeMethod(Component component, String methodName) {
		try {
			// Only public methods, inherited ones included, with no parameters; an exception from
			// the method itself arrives as InvocationTargetException and is wrapped too.
			return component.getClass().getMethod(methodName).invoke(component);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(component.getClass().getName() + " has no " + methodName + "()", e);
		}
	}

	/** The value is one or more options of the control (radio, check box, select). */
	public static boolean isOptionComponent(String componentKey) {
		// An unknown or null key throws as in getComponentClass.
		return OPTION.contains(ComponentType.valueOf(componentKey));
	}

	/** The options are chosen from a drop-down list. */
	public static boolean isSelectComponent(String componentKey) {
		return SELECT.contains(ComponentType.valueOf(componentKey));
	}

	/** The value links records of another module or data source. */
	public static boolean isRelateComponent(String componentKey) {
		return RELATE.contains(ComponentType.valueOf(componentKey));
	}
}

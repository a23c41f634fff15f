/*
 * Builds ready-made radio-box form components for rule fields. build picks a builder by
 * RuleComponentType. Each private builder creates a RadioBox through ComponentConfig's class
 * lookup, fills it with a fixed, ordered list of labeled options and returns it in a one-element
 * list. The builders share no state beyond the logger. If reflective instantiation fails, the
 * error message is logged and an empty list comes back instead of an exception, so callers must
 * handle an empty result.
 */
package com.zalmevel.teams.datarule.core.config.field.common;

import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.Option;
import com.zalmevel.common.form.component.editable.RadioBox;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FieldComponentBuilder {
    protected final static Logger logger = LoggerFactory.getLogger(FieldComponentBuilder.class);

    /**
     * A null argument throws NullPointerException at the switch, as switching on a null enum does.
     * A constant without a case would return the empty list created here.
     */
    public static List<Object> build(RuleComponentType ruleComponentType) {
        List<Object> componentList=new ArrayList<Object>();
        Object targetComponent = null;
        switch (ruleComponentType) {
        case sex:{
             componentList=buildSexComponent();
        };break;
        case bool:{
            componentList=buildBoolComponent();
       };break;
        default:
            ;
        }
        return componentList;
    }

    private static List<Object> buildSexComponent() {
        List<Object> componentList = new ArrayList<Object>();
        try {
            // Only InstantiationException and IllegalAccessException are caught below; on either,
            // nothing is added and the list returns empty.
            RadioBox radioBox = (RadioBox) ComponentConfig.getComponentClass("RadioBox").newInstance();
            List<Option> options = new LinkedList<>();
            // Selection ids run "1", "2", "3" in that order, and the inner switch pairs each with
            // its fixed label.
            for (int i = 1; i <= 3; i++) {
                Option option = new Option();
                option.setSelectionId(i + "");
                switch (i) {
                case 1:
                    option.setName("男");
                    break;
                case 2:
                    option.setName("女");
                    break;
                case 3:
                    option.setName("未知");
                    break;
                default:
                    break;
                }
                options.add(option);
            }
            radioBox.setOptions(options);
            componentList.add(radioBox);
        } catch (InstantiationException e) {
            logger.error(e.getMessage());
        } catch (IllegalAccessException e) {
            logger.error(e.getMessage());
        }
        return componentList;
    }

    private static List<Object> buildBoolComponent() {
        List<Object> componentList = new ArrayList<Object>();
        try {
            RadioBox radioBox = (RadioBox) ComponentConfig.getComponentClass("RadioBox").newInstance();
            List<Option> options = new LinkedList<>();
            // Selection ids are "0" then "1", so the first option listed carries id 0.
            for (int i = 0; i < 2; i++) {
                Option option = new Option();
                option.setSelectionId(i + "");
                switch (i) {
                case 0:
                    option.setName("否");
                    break;
                case 1:
                    option.setName("是");
                    break;
                default:
                    break;
                }
                options.add(option);
            }
            radioBox.setOptions(options);
            componentList.add(radioBox);
        } catch (InstantiationException e) {
            logger.error(e.getMessage());
        } catch (IllegalAccessException e) {
            logger.error(e.getMessage());
        }
        return componentList;
    }

}

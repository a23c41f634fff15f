/*
 * Serializable holder that bundles a data rule and a child rule with the linkage, aggregate,
 * archive, message and third rules and an expression formula, each reached through a plain getter
 * and setter. It also carries two maps of the same types that RemoteDataRuleService.copyDataRule
 * accepts: form id to SimpleForm, and Long to Long. Every accessor only assigns or returns its
 * field, so nothing here checks for null or keeps the maps consistent with the rules.
 */
package com.zalmevel.teams.domain.datarule;

import com.zalmevel.common.form.base.SimpleForm;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.teams.datarule.core.entity.AggregateRule;
import com.zalmevel.teams.datarule.core.entity.ArchiveRule;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.LinkageRule;
import com.zalmevel.teams.datarule.core.entity.MsgRule;
import com.zalmevel.teams.datarule.core.entity.ThirdRule;

import java.io.Serializable;
import java.util.Map;

public class DataRuleEntity implements Serializable {

    /**
     * A fixed id keeps previously serialized instances readable as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = -2101948704511049931L;
    private DataRule dataRule;
    /**
     * Has the same DataRule type as dataRule, held as a separate reference.
     */
    private DataRule childRule;
    private LinkageRule linkageRule;
    private AggregateRule aggregateRule;
    private ArchiveRule archiveRule;
    private MsgRule msgRule;
    private ThirdRule thirdRule;
    private ExpressFormula expressFormula;

    /**
     * These two maps are package-private, unlike the rule fields, so classes in this package can
     * reach them directly as well as through the accessors.
     */
    Map<Long, SimpleForm> formIdByForm;
    Map<Long,Long> fididOldByNewId;

    /**
     * Returns the stored map itself, so a caller that changes it changes this entity's state.
     */
    public Map<Long, SimpleForm> getFormIdByForm() {
        return formIdByForm;
    }

    public void setFormIdByForm(Map<Long, SimpleForm> formIdByForm) {
        this.formIdByForm = formIdByForm;
    }

    public Map<Long, Long> getFididOldByNewId() {
        return fididOldByNewId;
    }

    /**
     * Stores the given reference without copying it, and null is accepted.
     */
    public void setFididOldByNewId(Map<Long, Long> fididOldByNewId) {
        this.fididOldByNewId = fididOldByNewId;
    }

    public ExpressFormula getExpressFormula() {
        return expressFormula;
    }

    public void setExpressFormula(ExpressFormula expressFormula) {
        this.expressFormula = expressFormula;
    }

    public DataRule getDataRule() {
        return dataRule;
    }

    public void setDataRule(DataRule dataRule) {
        this.dataRule = dataRule;
    }

    public DataRule getChildRule() {
        return childRule;
    }

    public void setChildRule(DataRule childRule) {
        this.childRule = childRule;
    }

    public LinkageRule getLinkageRule() {
        return linkageRule;
    }

    public void setLinkageRule(LinkageRule linkageRule) {
        this.linkageRule = linkageRule;
    }

    public AggregateRule getAggregateRule() {
        return aggregateRule;
    }

    public void setAggregateRule(AggregateRule aggregateRule) {
        this.aggregateRule = aggregateRule;
    }

    public ArchiveRule getArchiveRule() {
        return archiveRule;
    }

    public void setArchiveRule(ArchiveRule archiveRule) {
        this.archiveRule = archiveRule;
    }

    public MsgRule getMsgRule() {
        return msgRule;
    }

    public void setMsgRule(MsgRule msgRule) {
        this.msgRule = msgRule;
    }

    public ThirdRule getThirdRule() {
        return thirdRule;
    }

    public void setThirdRule(ThirdRule thirdRule) {
        this.thirdRule = thirdRule;
    }
}

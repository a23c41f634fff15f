/*
 * Serializable request for a formula call that pairs a formula id and a rule id with a list of
 * rule parameters and a list of fact rows, each row a map keyed by string. It is the argument type
 * of RemoteRuleCallService.callFormula, and equals, hashCode and toString cover all four fields.
 */
package com.zalmevel.teams.datamodelclient.datarule;

import com.zalmevel.dw.platform.bimodel.rule.ruleNode.RuleParameter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

public class CallFormulaDto implements Serializable {
    private List<RuleParameter> parameters;
    private List<Map<String, Object>> facts;

    @NotNull
    private Long formulaId;

    @NotNull
    private Long ruleId;

    public List<RuleParameter> getParameters() {
        return parameters;
    }

    public List<Map<String, Object>> getFacts() {
        return facts;
    }

    public Long getFormulaId() {
        return formulaId;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public void setParameters(final List<RuleParameter> parameters) {
        this.parameters = parameters;
    }

    public void setFacts(final List<Map<String, Object>> facts) {
        this.facts = facts;
    }

    public void setFormulaId(final Long formulaId) {
        this.formulaId = formulaId;
    }

    public void setRuleId(final Long ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * Compares formulaId, ruleId, parameters and facts in that order, each null-safely. The lists
     * compare element by element through List.equals, so the same parameters in another order make
     * two objects unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CallFormulaDto)) return false;
        final CallFormulaDto other = (CallFormulaDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$formulaId = this.getFormulaId();
        final Object other$formulaId = other.getFormulaId();
        if (this$formulaId == null ? other$formulaId != null : !this$formulaId.equals(other$formulaId)) return false;
        final Object this$ruleId = this.getRuleId();
        final Object other$ruleId = other.getRuleId();
        if (this$ruleId == null ? other$ruleId != null : !this$ruleId.equals(other$ruleId)) return false;
        final Object this$parameters = this.getParameters();
        final Object other$parameters = other.getParameters();
        if (this$parameters == null ? other$parameters != null : !this$parameters.equals(other$parameters))
            return false;
        final Object this$facts = this.getFacts();
        final Object other$facts = other.getFacts();
        if (this$facts == null ? other$facts != null : !this$facts.equals(other$facts)) return false;
        return true;
    }

    /**
     * Equals calls this on the other object, so a subclass can refuse equality with plain
     * instances by overriding it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CallFormulaDto;
    }

    /**
     * Uses the same field order as equals, with multiplier 59 and 43 for a null field. With every
     * field null the total runs 102, 6061, 357642 and ends at 21100921.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $formulaId = this.getFormulaId();
        result = result * PRIME + ($formulaId == null ? 43 : $formulaId.hashCode());
        final Object $ruleId = this.getRuleId();
        result = result * PRIME + ($ruleId == null ? 43 : $ruleId.hashCode());
        final Object $parameters = this.getParameters();
        result = result * PRIME + ($parameters == null ? 43 : $parameters.hashCode());
        final Object $facts = this.getFacts();
        result = result * PRIME + ($facts == null ? 43 : $facts.hashCode());
        return result;
    }

    /**
     * Prints the whole parameter and fact lists, so large fact lists produce long strings.
     */
    @Override
    public String toString() {
        return "CallFormulaDto(parameters=" + this.getParameters() + ", facts=" + this.getFacts() + ", formulaId=" + this.getFormulaId() + ", ruleId=" + this.getRuleId() + ")";
    }
}

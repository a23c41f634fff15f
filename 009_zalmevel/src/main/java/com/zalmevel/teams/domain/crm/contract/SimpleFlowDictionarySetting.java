package com.zalmevel.teams.domain.crm.contract;

import java.io.Serializable;

/**
 * The approval-flow setting of a CRM dictionary value (contract, order form, ... type).
 */
public class SimpleFlowDictionarySetting implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}

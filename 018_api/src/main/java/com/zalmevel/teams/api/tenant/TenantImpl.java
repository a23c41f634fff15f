/*
 * A tenant's settings, limits and counters as one Lombok bean with generated getters and setters
 * for every field. It adds hand-written accessors for the three primitive boolean flags, a copy
 * constructor that fills a new instance from any Tenant, an availability check over status and
 * expiry, and JSON output. The availability check reads only the status and expiry fields. The
 * JSON output goes through fastjson, so it includes the getter-backed values.
 */
package com.zalmevel.teams.api.tenant;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;

import lombok.Getter;
import lombok.Setter;

/**
 * A tenant (company) as it is loaded, cached and sent between services.
 */
@Getter
@Setter
public class TenantImpl implements Tenant {
	private static final long serialVersionUID = 1L;

	private AuthenticationStatus authenticationStatus;
	private String wechatcontactuserid;
	private String tenantKey;
	private String tenantName;
	private String passwd;
	private String contact;
	private String email;
	private String telephone;
	private String mobile;
	private String address;
	private TenantStatus status;
	private int usedLicense;
	/**
	 * The licence and space limits start at the Tenant defaults, so a tenant built with the
	 * no-argument constructor is never left at zero.
	 */
	private int maxLicense = DEFAULT_MAX_LICENSE;
	private int maxSpace = DEFAULT_MAX_SPACE;
	private Long usedSpace;
	private Date dateCreated;
	private Date dateExpired;
	private Date dateUpdated;
	private String lastPatch;
	private TenantType tenantType;
	private Long beInvite;
	private Date transfiniteDate;
	private boolean isPay;
	private boolean outUserOutweek;
	private boolean outUserInweek;
	private Boolean inviteForbid;
	private Boolean isBlackList;
	private Boolean isWhiteList;
	private Integer maxPersons;
	private Boolean isStartAdvice;
	private Long imCid;
	private Boolean hasWechatAddressBook;
	private Long uploadLimit;
	private Long previewLimit;
	private Boolean nameVerifyLoose;
	private Boolean assistantNoPush;
	private String subjectType;
	private String corpScale;
	private String corpIndustry;
	private String corpSubIndustry;
	private String corpUserMax;
	private String corpType;
	private String attribution;
	private Long exportSetting;
	private List<TenantModuleType> payModule;
	private List<String> payModuleName;
	private Boolean tenantManager;
	private String evnType;
	private String evnDomain;
	private Long pcAuthUserMaxNumbers;
	private Long pcAuthUserUsedNumbers;
	private Long appAuthUserMaxNumbers;
	private Long appAuthUserUsedNumbers;
	private Long externalUserMaxNumbers;
	private Long externalUserUsedNumbers;
	private String tenantStatus;
	private String tenantSource;
	private String promotionSource;
	private String promotionKeyword;

	public TenantImpl() {
	}

	/** A copy of another tenant's values. */
	public TenantImpl(Tenant tenant) {
		// Properties with matching names are copied from the source. The three primitive flags are
		// then set again from the Tenant getters, so the copy holds the source's values for them
		// whatever the property copy did.
		BeanUtils.copyProperties(tenant, this);
		this.isPay = tenant.getIsPay();
		this.outUserOutweek = tenant.getOutUserOutweek();
		this.outUserInweek = tenant.getOutUserInweek();
	}

	/** Usable: neither locked nor deleted, and not past its expiry date. */
	@Override
	public boolean isAvailable() {
		// A null status passes both checks, and a null expiry means the tenant never expires. An
		// expiry equal to the current instant is not after it, so the tenant already counts as
		// unavailable at that moment.
		return status != TenantStatus.locked && status != TenantStatus.deleted
				&& (dateExpired == null || dateExpired.after(new Date()));
	}

	@Override
	public boolean getIsPay() {
		return isPay;
	}

	public void setIsPay(boolean isPay) {
		this.isPay = isPay;
	}

	@Override
	public boolean getOutUserOutweek() {
		return outUserOutweek;
	}

	@Override
	public boolean getOutUserInweek() {
		return outUserInweek;
	}

	@Override
	public String toJson() {
		// The output is built from the bean's getters, including getIsPay and the two out-user
		// flags.
		return JSON.toJSONString(this);
	}
}

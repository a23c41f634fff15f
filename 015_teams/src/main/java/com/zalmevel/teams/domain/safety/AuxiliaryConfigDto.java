/*
 * Groups the auxiliary login and verification settings into one serializable object, with one
 * nested DTO for each method. Because of the NON_EMPTY inclusion rule, a method whose DTO is null
 * produces no key at all in the JSON. Anyone reading the JSON must therefore treat a missing key
 * the same as a method that was never configured.
 */
package com.zalmevel.teams.domain.safety;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

//json序列化时忽略值为null或空的属性
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class AuxiliaryConfigDto implements Serializable {

	/**
	 * A fixed serialization id, so compatible changes to the class keep older serialized streams
	 * readable; changing it breaks their deserialization.
	 */
	private static final long serialVersionUID = -7864880523570850483L;
	//主登录方式：动态密码
    private DynamicPwdDto dynamicPwdDto;
    //主登录方式：动态令牌
    private DynamicTokenDto dynamicTokenDto;
    //手机短信验证码
    private SecondCheckDto secondCheckDto;
    //CA登录
    private CaLoginDto caLoginDto;
    //合同锁登录
    private ContractLockDto contractLockDto;
    //PC扫码登录
    private PcScanLoginDto pcScanLoginDto;
    //app令牌
    private MobileTokenDto mobileTokenDto;

    /**
     * These getters return the nested DTO objects themselves, so any change made through a
     * returned object also changes this configuration.
     */
    public DynamicPwdDto getDynamicPwdDto() {
        return dynamicPwdDto;
    }

    public void setDynamicPwdDto(DynamicPwdDto dynamicPwdDto) {
        this.dynamicPwdDto = dynamicPwdDto;
    }

    public DynamicTokenDto getDynamicTokenDto() {
        return dynamicTokenDto;
    }

    public void setDynamicTokenDto(DynamicTokenDto dynamicTokenDto) {
        this.dynamicTokenDto = dynamicTokenDto;
    }

    public SecondCheckDto getSecondCheckDto() {
        return secondCheckDto;
    }

    public void setSecondCheckDto(SecondCheckDto secondCheckDto) {
        this.secondCheckDto = secondCheckDto;
    }

    public CaLoginDto getCaLoginDto() {
        return caLoginDto;
    }

    public void setCaLoginDto(CaLoginDto caLoginDto) {
        this.caLoginDto = caLoginDto;
    }

    public ContractLockDto getContractLockDto() {
        return contractLockDto;
    }

    public void setContractLockDto(ContractLockDto contractLockDto) {
        this.contractLockDto = contractLockDto;
    }

    public PcScanLoginDto getPcScanLoginDto() {
        return pcScanLoginDto;
    }

    public void setPcScanLoginDto(PcScanLoginDto pcScanLoginDto) {
        this.pcScanLoginDto = pcScanLoginDto;
    }

    public MobileTokenDto getMobileTokenDto() {
        return mobileTokenDto;
    }

    public void setMobileTokenDto(MobileTokenDto mobileTokenDto) {
        this.mobileTokenDto = mobileTokenDto;
    }
}

/*
 * Registers thirteen authentication providers, one per login channel. Each is built from the one
 * shared user detail service and a validator specific to that channel. The validators and the user
 * detail service are declared as no-argument beans further down. Spring resolves each provider
 * method's parameters by type, so the order of declaration within the file does not matter. The
 * providers therefore share one user lookup and differ only in their validator. Every bean gets an
 * explicit name with a `cas_` prefix.
 */
package com.zalmevel.common.cas.client.config;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.common.cas.client.properties.WeaverCasProperties;
import com.zalmevel.teams.security.andfx.AndfxAuthenticationProvider;
import com.zalmevel.teams.security.andfx.DefaultAndfxValidator;
import com.zalmevel.teams.security.dingding.DefaultDingCodeValidator;
import com.zalmevel.teams.security.dingding.DingAuthenticationProvider;
import com.zalmevel.teams.security.feishu.DefaultFeishuValidator;
import com.zalmevel.teams.security.feishu.FeishuAuthenticationProvider;
import com.zalmevel.teams.security.fetion.DefaultFetionValidator;
import com.zalmevel.teams.security.fetion.FetionAuthenticationProvider;
import com.zalmevel.teams.security.innerLogin.DefaultInnerLoginValidator;
import com.zalmevel.teams.security.innerLogin.InnerLoginAuthenticationProvider;
import com.zalmevel.teams.security.openapi.DefaultOpenApiValidator;
import com.zalmevel.teams.security.openapi.OpenApiAuthenticationProvider;
import com.zalmevel.teams.security.pcfetion.DefaultPCFetionValidator;
import com.zalmevel.teams.security.pcfetion.PCFetionAuthenticationProvider;
import com.zalmevel.teams.security.smsfetion.DefaultSmsFetionValidator;
import com.zalmevel.teams.security.smsfetion.SmsFetionAuthenticationProvider;
import com.zalmevel.teams.security.teambition.DefaultTeambitionValidator;
import com.zalmevel.teams.security.teambition.TeambitionAuthenticationProvider;
import com.zalmevel.teams.security.thirdApplication.DefaultThirdCodeValidator;
import com.zalmevel.teams.security.thirdApplication.ThirdAuthenticationProvider;
import com.zalmevel.teams.security.wechat.DefaultCodeValidator;
import com.zalmevel.teams.security.wechat.DefaultOpenIdValidator;
import com.zalmevel.teams.security.wechat.WechatAuthenticationProvider;
import com.zalmevel.teams.security.wechat.WechatOpenIDAuthenticationProvider;
import com.zalmevel.teams.security.wechat.WechatPCAuthenticationProvider;
import com.zalmevel.teams.security.wechat.WechatPCCodeValidator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;

@Order(1)
@Configuration
public class WeaverCasProviderConfiguration {

	@Autowired
	private WeaverCasProperties casProperties;

	/**
	 * Most providers here take the user detail service first and the validator second.
	 */
	@Bean(value = "cas_WechatAuthenticationProvider")
	public WechatAuthenticationProvider wechatAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService,
			DefaultCodeValidator defaultCodeValidator) {
		return new WechatAuthenticationProvider(weaverCasUserDetailService, defaultCodeValidator);
	}

	/**
	 * This constructor takes the validator first and the user detail service second, the reverse
	 * of the other providers in this class.
	 */
	@Bean(value = "cas_WechatOpenIDAuthenticationProvider")
	public WechatOpenIDAuthenticationProvider wechatOpenIDAuthenticationProvider(
			WeaverCasUserDetailService weaverCasUserDetailService, DefaultOpenIdValidator defaultOpenIdValidator) {
		return new WechatOpenIDAuthenticationProvider(defaultOpenIdValidator, weaverCasUserDetailService);
	}

	@Bean(value = "cas_DingAuthenticationProvider")
	public DingAuthenticationProvider dingAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService,
			DefaultDingCodeValidator defaultDingCodeValidator) {
		return new DingAuthenticationProvider(weaverCasUserDetailService, defaultDingCodeValidator);
	}

	@Bean(value = "cas_ThirdAuthenticationProvider")
	public ThirdAuthenticationProvider thirdAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService,
			DefaultThirdCodeValidator defaultThirdCodeValidator) {
		return new ThirdAuthenticationProvider(weaverCasUserDetailService, defaultThirdCodeValidator);
	}

	/**
	 * Its validator is the WechatPCCodeValidator bean declared near the end, not one of the
	 * Default-prefixed validator classes.
	 */
	@Bean(value = "cas_WechatPCAuthenticationProvider")
	public WechatPCAuthenticationProvider wechatPCAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService, WechatPCCodeValidator wechatPCCodeValidator) {
		return new WechatPCAuthenticationProvider(weaverCasUserDetailService, wechatPCCodeValidator);
	}
	
	@Bean(value = "cas_TeambitionAuthenticationProvider")
	public TeambitionAuthenticationProvider teambitionAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService,
			DefaultTeambitionValidator defaultTeambitionValidator) {
		return new TeambitionAuthenticationProvider(weaverCasUserDetailService, defaultTeambitionValidator);
	}

	@Bean(value = "cas_OpenApiAuthenticationProvider")
	public OpenApiAuthenticationProvider openApiAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService, DefaultOpenApiValidator defaultOpenApiValidator) {
		return new OpenApiAuthenticationProvider(weaverCasUserDetailService, defaultOpenApiValidator);
	}

	/**
	 * This provider and the next two each take a different validator type, so none of their
	 * validator beans can stand in for another.
	 */
	@Bean(value = "cas_PCFetionAuthenticationProvider")
	public PCFetionAuthenticationProvider pcfetionAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService,
			DefaultPCFetionValidator defaultPCFetionValidator) {
		return new PCFetionAuthenticationProvider(weaverCasUserDetailService, defaultPCFetionValidator);
	}

	@Bean(value = "cas_FetionAuthenticationProvider")
	public FetionAuthenticationProvider fetionAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService, DefaultFetionValidator defaultFetionValidator) {
		return new FetionAuthenticationProvider(weaverCasUserDetailService, defaultFetionValidator);
	}

	@Bean(value = "cas_SmsFetionAuthenticationProvider")
	public SmsFetionAuthenticationProvider smsfetionAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService, DefaultSmsFetionValidator defaultSmsFetionValidator) {
		return new SmsFetionAuthenticationProvider(weaverCasUserDetailService, defaultSmsFetionValidator);
	}

    /**
     * Follows the same shape as the others: user detail service first, then its own validator
     * bean.
     */
    @Bean(value = "cas_InnerLoginAuthenticationProvider")
    public InnerLoginAuthenticationProvider innerLoginAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService, DefaultInnerLoginValidator defaultInnerLoginValidator) {
        return new InnerLoginAuthenticationProvider(weaverCasUserDetailService, defaultInnerLoginValidator);
    }

    @Bean(value = "cas_FeishuAuthenticationProvider")
    public FeishuAuthenticationProvider feishuAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService, DefaultFeishuValidator defaultFeishuValidator) {
        return new FeishuAuthenticationProvider(weaverCasUserDetailService, defaultFeishuValidator);
    }

    @Bean(value = "cas_AndfxAuthenticationProvider")
    public AndfxAuthenticationProvider andfxAuthenticationProvider(WeaverCasUserDetailService weaverCasUserDetailService, DefaultAndfxValidator defaultAndfxValidator) {
        return new AndfxAuthenticationProvider(weaverCasUserDetailService, defaultAndfxValidator);
    }

    /**
     * Each validator is created with its no-argument constructor and, as a singleton, is shared by
     * every method that injects its type. Because provider parameters are matched by type, a
     * second bean of any of these types elsewhere would make that injection ambiguous unless one
     * bean is marked primary or qualified.
     */
    @Bean(value = "cas_DefaultPCFetionValidator")
	public DefaultPCFetionValidator defaultPCFetionValidator() {
		return new DefaultPCFetionValidator();
	}
    
    @Bean(value = "cas_DefaultFeishuValidator")
	public DefaultFeishuValidator defaultFeishuValidator() {
		return new DefaultFeishuValidator();
	}

    @Bean(value = "cas_DefaultDingCodeValidator")
	public DefaultDingCodeValidator defaultDingCodeValidator() {
		return new DefaultDingCodeValidator();
	}

    @Bean(value = "cas_DefaultFetionValidator")
	public DefaultFetionValidator defaultFetionValidator() {
		return new DefaultFetionValidator();
	}

    @Bean(value = "cas_DefaultInnerLoginValidator")
    public DefaultInnerLoginValidator defaultInnerLoginValidator(){
        return new DefaultInnerLoginValidator();
    }

    @Bean(value = "cas_DefaultOpenIdValidator")
	public DefaultOpenIdValidator defaultOpenIdValidator() {
		return new DefaultOpenIdValidator();
	}

    @Bean(value = "cas_DefaultOpenApiValidator")
	public DefaultOpenApiValidator defaultOpenApiValidator() {
		return new DefaultOpenApiValidator();
	}

    @Bean(value = "cas_DefaultThirdCodeValidator")
	public DefaultThirdCodeValidator defaultThirdCodeValidator() {
		return new DefaultThirdCodeValidator();
	}
    
    @Bean(value = "cas_DefaultTeambitionValidator")
	public DefaultTeambitionValidator defaultTeambitionValidator() {
		return new DefaultTeambitionValidator();
	}

    @Bean(value = "cas_DefaultSmsFetionValidator")
	public DefaultSmsFetionValidator defaultSmsFetionValidator() {
		return new DefaultSmsFetionValidator();
	}

    @Bean(value = "cas_DefaultCodeValidator")
	public DefaultCodeValidator defaultCodeValidator() {
		return new DefaultCodeValidator();
	}

    /**
     * The one user detail service instance that all thirteen providers in this class receive.
     */
    @Bean(value = "cas_WeaverCasUserDetailService")
	public WeaverCasUserDetailService weaverCasUserDetailService() {
		return new WeaverCasUserDetailService();
	}

    @Bean(value = "cas_WechatPCCodeValidator")
    public WechatPCCodeValidator wechatPCCodeValidator(){
        return new WechatPCCodeValidator();
    }

    @Bean(value = "cas_DefaultAndfxValidator")
    public DefaultAndfxValidator defaultAndfxValidator(){
        return new DefaultAndfxValidator();
    }

}

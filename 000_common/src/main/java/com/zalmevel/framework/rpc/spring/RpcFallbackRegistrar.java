/*
 * Scans the class path under com.zalmevel with a scanner of its own and registers fallback classes
 * as plain bean definitions. For each class found, postProcessBeanFactory collects its
 * com.zalmevel interfaces and adds a RootBeanDefinition only when no registered definition can
 * supply any of them. Spring sets the environment and resource loader through the Aware callbacks
 * before this post-processor runs, and the scanner needs both.
 */
package com.zalmevel.framework.rpc.spring;

import java.beans.Introspector;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ResourceLoader;
import org.springframework.core.type.ClassMetadata;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/**
 * Registers the fallbacks of the remote services: each class under com.zalmevel named Default*,
 * *Default* or *DefImpl that is no Spring component itself and implements com.zalmevel
 * interfaces becomes the bean of those interfaces, when the program holds no other provider of
 * them (a part's own bean, a stand-in in stubs/, a mapper, ...). It runs once every bean
 * definition is in, after component scanning and the registrars.
 */
@Component
public class RpcFallbackRegistrar implements BeanDefinitionRegistryPostProcessor, EnvironmentAware, ResourceLoaderAware {

    private static final Logger logger = LoggerFactory.getLogger(RpcFallbackRegistrar.class);

    /**
     * Must match the whole short name: DefaultFoo, FooDefaultImpl and FooDefImpl match,
     * FooDefImplTest does not; a nested class never matches, since its short name holds a dot.
     */
    private static final Pattern FALLBACK_NAME = Pattern.compile("\\w*Default\\w*|\\w*DefImpl");

    private static final String COMPONENT = "org.springframework.stereotype.Component";

    private Environment environment;

    private ResourceLoader resourceLoader;

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public void setResourceLoader(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
        // the fallbacks are added in postProcessBeanFactory, once every registry post-processor ran
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        BeanDefinitionRegistry registry = (BeanDefinitionRegistry) beanFactory;
        for (BeanDefinition candidate : fallbackScanner().findCandidateComponents("com.zalmevel")) {
            Class<?> fallback = ClassUtils.resolveClassName(candidate.getBeanClassName(), beanFactory.getBeanClassLoader());
            Set<Class<?>> services = new LinkedHashSet<>();
            // Only interfaces under com.zalmevel count as services; JDK or framework interfaces
            // such as Serializable are ignored.
            for (Class<?> type : ClassUtils.getAllInterfacesForClassAsSet(fallback)) {
                if (type.getName().startsWith("com.zalmevel.")) {
                    services.add(type);
                }
            }
            // One existing provider of any interface skips the whole class. This includes
            // fallbacks registered earlier in this loop, so of two fallbacks for one interface
            // only the first found is added. allowEagerInit false avoids creating beans just to
            // learn their type.
            boolean provided = services.stream().anyMatch(type -> beanFactory.getBeanNamesForType(type, true, false).length > 0);
            if (provided) {
                logger.debug("{} not registered: the program provides {}", fallback.getName(), services);
                continue;
            }
            // DefaultFoo becomes defaultFoo and URLDefImpl stays URLDefImpl; a taken name falls
            // back to the fully qualified class name.
            String name = Introspector.decapitalize(fallback.getSimpleName());
            if (registry.containsBeanDefinition(name)) {
                name = fallback.getName();
            }
            registry.registerBeanDefinition(name, new RootBeanDefinition(fallback));
            logger.debug("{} registered as the provider of {}", fallback.getName(), services);
        }
    }

    private ClassPathScanningCandidateComponentProvider fallbackScanner() {
        // false turns off the default @Component filters, so only the include filter below
        // decides.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false, environment);
        scanner.setResourceLoader(resourceLoader);
        scanner.addIncludeFilter((reader, factory) -> {
            ClassMetadata type = reader.getClassMetadata();
            // The interface test here sees only interfaces the class declares itself, unlike the
            // inherited set used when registering.
            return FALLBACK_NAME.matcher(ClassUtils.getShortName(type.getClassName())).matches()
                    && !type.isInterface() && !type.isAbstract()
                    && !reader.getAnnotationMetadata().hasAnnotation(COMPONENT)
                    && !reader.getAnnotationMetadata().hasMetaAnnotation(COMPONENT)
                    && Arrays.stream(type.getInterfaceNames()).anyMatch(name -> name.startsWith("com.zalmevel."));
        });
        return scanner;
    }
}

package com.zalmevel.framework.rpc.spring;

import com.zalmevel.framework.rpc.annotation.RpcReference;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyValues;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.InstantiationAwareBeanPostProcessor;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

/**
 * Fills each {@link RpcReference} field with the provider of the field's type in this program:
 * <ul>
 * <li>one bean of the type (a provider, a stand-in in stubs/, or a fallback that
 * RpcFallbackRegistrar registered): that bean, whatever the group;</li>
 * <li>several: the one whose bean name or {@code @Qualifier} value is the group, else the one
 * named as the field, else the primary one; otherwise the program does not start;</li>
 * <li>none, or one still being created (a cycle): a proxy that looks the provider up at each
 * call; without a provider, a default method of the interface runs and any other method throws
 * IllegalStateException, as a call to a remote service with no server does.</li>
 * </ul>
 */
@Component
public class RpcReferenceBeanPostProcessor implements InstantiationAwareBeanPostProcessor, BeanFactoryAware {

    private static final Logger logger = LoggerFactory.getLogger(RpcReferenceBeanPostProcessor.class);

    private ConfigurableListableBeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = (ConfigurableListableBeanFactory) beanFactory;
    }

    @Override
    public PropertyValues postProcessProperties(PropertyValues pvs, Object bean, String beanName) throws BeansException {
        // Walks the superclasses too, so inherited private fields are filled as well.
        ReflectionUtils.doWithFields(bean.getClass(), field -> {
            RpcReference reference = field.getAnnotation(RpcReference.class);
            ReflectionUtils.makeAccessible(field);
            field.set(bean, resolve(field, reference.group(), beanName));
        }, field -> field.isAnnotationPresent(RpcReference.class));
        return pvs;
    }

    private Object resolve(Field field, String group, String requestingBean) {
        String provider = chooseProvider(field.getType(), group, field.getName(), requestingBean);
        // A provider still being created is not fetched, which would hand out an early reference
        // or break on the cycle; the proxy looks it up later instead.
        if (provider != null && !beanFactory.isCurrentlyInCreation(provider)) {
            return beanFactory.getBean(provider);
        }
        // A JDK proxy needs an interface, so a class-typed field stays null when its provider is
        // missing or still being created.
        if (!field.getType().isInterface()) {
            logger.warn("No provider of {} for {}.{}", field.getType().getName(), requestingBean, field.getName());
            return null;
        }
        return Proxy.newProxyInstance(field.getType().getClassLoader(), new Class<?>[] {field.getType()},
                new LateProvider(field, group, requestingBean));
    }

    /**
     * The bean name of the field's provider, or null when the program has none.
     */
    String chooseProvider(Class<?> type, String group, String fieldName, String requestingBean) {
        List<String> candidates = new ArrayList<>();
        for (String name : beanFactory.getBeanNamesForType(type)) {
            // A bean is never its own provider; when it is the only bean of the type, the field
            // gets the proxy, and the proxy's calls then find no provider.
            if (!name.equals(requestingBean)) {
                candidates.add(name);
            }
        }
        // With a single candidate the group is not checked at all.
        if (candidates.size() <= 1) {
            return candidates.isEmpty() ? null : candidates.get(0);
        }
        for (String name : candidates) {
            Qualifier qualifier = beanFactory.findAnnotationOnBean(name, Qualifier.class);
            // Group "Mail" matches the bean name "mail" or @Qualifier("MAIL"); the first match in
            // bean order wins.
            if (!group.isEmpty() && (name.equalsIgnoreCase(group) || (qualifier != null && qualifier.value().equalsIgnoreCase(group)))) {
                return name;
            }
        }
        for (String name : candidates) {
            if (name.equals(fieldName)) {
                return name;
            }
        }
        for (String name : candidates) {
            // The first primary bean found is used; a second primary is not reported.
            if (beanFactory.getBeanDefinition(name).isPrimary()) {
                return name;
            }
        }
        // Thrown during injection, so the requesting bean cannot be created and the context does
        // not start.
        throw new BeanCreationException(requestingBean, "Several providers of " + type.getName() + " for field "
                + fieldName + " (group '" + group + "'): " + candidates);
    }

    /**
     * Keeps the field, group and requesting bean so each call repeats the choice exactly as
     * injection made it.
     */
    private class LateProvider implements InvocationHandler {

        private final Field field;

        private final String group;

        private final String requestingBean;

        LateProvider(Field field, String group, String requestingBean) {
            this.field = field;
            this.group = group;
            this.requestingBean = requestingBean;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Object methods are answered by the proxy itself, so equals, hashCode and toString
            // never need a provider; equals is identity.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "RpcReference(" + field.getType().getName() + ")";
                }
            }
            // Chosen again at each call, so a provider registered after injection is found; if
            // several appear, the call throws BeanCreationException.
            String provider = chooseProvider(field.getType(), group, field.getName(), requestingBean);
            if (provider != null) {
                try {
                    return method.invoke(beanFactory.getBean(provider), args);
                } catch (InvocationTargetException e) {
                    // Unwrapped so callers see the provider's own exception, not
                    // InvocationTargetException.
                    throw e.getTargetException();
                }
            }
            if (method.isDefault()) {
                // InvocationHandler.invokeDefault needs Java 16 or later.
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            throw new IllegalStateException("No provider of " + field.getType().getName()
                    + (group.isEmpty() ? "" : " (group " + group + ")") + " in this program");
        }
    }
}

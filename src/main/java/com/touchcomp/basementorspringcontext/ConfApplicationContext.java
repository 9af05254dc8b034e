/*
 * Keeps the Spring context in a static field. Spring calls setApplicationContext when it creates
 * this component, and static code then reaches beans through getContext or getBean. getBean throws
 * a NullPointerException if it is called before the context is set.
 */
package com.touchcomp.basementorspringcontext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Holds the Spring context once it starts, so code outside Spring can reach its beans.
 */
@Component
public class ConfApplicationContext implements ApplicationContextAware {

    private static ApplicationContext context;

    /**
     * Stays false until a caller sets it through setSpringFullyLoaded, and
     * Context.isContextInicialized needs it together with a context.
     */
    private static boolean springFullyLoaded;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        setContext(applicationContext);
    }

    public static ApplicationContext getContext() {
        return context;
    }

    public static void setContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static boolean isSpringFullyLoaded() {
        return springFullyLoaded;
    }

    public static void setSpringFullyLoaded(boolean loaded) {
        springFullyLoaded = loaded;
    }

    public static <T> T getBean(Class<T> beanClass) {
        return context.getBean(beanClass);
    }
}

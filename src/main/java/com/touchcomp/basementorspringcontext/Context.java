package com.touchcomp.basementorspringcontext;

/**
 * Hands out the Spring beans of the running program.
 */
public class Context {

    public static <T> T get(Class<T> beanClass) {
        return ConfApplicationContext.getContext().getBean(beanClass);
    }

    /**
     * The Spring context has started and finished loading.
     */
    public static boolean isContextInicialized() {
        return ConfApplicationContext.getContext() != null && ConfApplicationContext.isSpringFullyLoaded();
    }
}

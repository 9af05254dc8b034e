package com.touchcomp.basementor.model.interfaces;

/**
 * The data of the logged session that the program keeps at hand.
 */
public interface InterfaceStaticObjects {

    void loadBasicCache();

    /** Drops what was kept and loads it again. */
    default void reloadCache() {
        loadBasicCache();
    }
}

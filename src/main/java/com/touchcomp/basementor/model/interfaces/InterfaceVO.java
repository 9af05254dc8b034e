package com.touchcomp.basementor.model.interfaces;

/**
 * Marks the entities of the model.
 */
public interface InterfaceVO {
}

package com.touchcomp.basementorservice.clones;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

/**
 * Builds a new record from an existing one, ready to be saved as a copy.
 */
public interface InterfaceCloneEntity<T extends InterfaceVO> {

    T cloneEntity(T toClone) throws ExceptionBase;
}

/*
 * Lets an entity hand over its Reinf pre-events as a raw, untyped List.
 */
package com.touchcomp.basementor.model.interfaces;

import java.util.List;

public interface InterfaceVOReinf {

    List getPreEventosReinf();
}

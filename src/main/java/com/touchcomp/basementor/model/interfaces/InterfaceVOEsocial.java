/*
 * Lets an entity hand over its eSocial pre-events as a raw, untyped List.
 */
package com.touchcomp.basementor.model.interfaces;

import java.util.List;

public interface InterfaceVOEsocial {

    List getPreEventosEsocial();
}

package com.touchcomp.basementor.model.interfaces;

public interface InterfaceVOEsocial {

    Object getPreEventosEsocial();
}

package com.touchcomp.basementor.model.interfaces;

public interface InterfaceVOReinf {
}

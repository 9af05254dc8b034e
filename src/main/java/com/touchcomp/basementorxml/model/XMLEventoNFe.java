package com.touchcomp.basementorxml.model;

public class XMLEventoNFe {
}

package com.touchcomp.basementorxml.model;

public class XMLNfePropria {
}

package com.touchcomp.basementorxml.model;

public class XMLManifestoCte {
}

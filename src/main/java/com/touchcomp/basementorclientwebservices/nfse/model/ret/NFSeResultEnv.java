package com.touchcomp.basementorclientwebservices.nfse.model.ret;

public class NFSeResultEnv {
}

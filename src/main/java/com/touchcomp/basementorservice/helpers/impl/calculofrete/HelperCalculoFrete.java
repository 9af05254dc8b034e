package com.touchcomp.basementorservice.helpers.impl.calculofrete;

import org.springframework.stereotype.Component;

@Component
public class HelperCalculoFrete {
}

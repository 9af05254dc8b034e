package com.touchcomp.basementorservice.helpers.impl.baixamateriaispedcom;

import org.springframework.stereotype.Component;

@Component
public class HelperBaixaMateriaisPedCom {
}

package com.touchcomp.basementorservice.helpers.impl.comunicadoproducao;

import org.springframework.stereotype.Component;

@Component
public class HelperItemComunicadoProducao {
}

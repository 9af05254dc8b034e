package com.touchcomp.basementorservice.helpers.impl.empresa;

import org.springframework.stereotype.Component;

@Component
public class HelperEmpresa {
}

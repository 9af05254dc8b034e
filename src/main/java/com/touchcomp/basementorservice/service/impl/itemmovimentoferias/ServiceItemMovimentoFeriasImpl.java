package com.touchcomp.basementorservice.service.impl.itemmovimentoferias;

import org.springframework.stereotype.Service;

@Service
public class ServiceItemMovimentoFeriasImpl {
}

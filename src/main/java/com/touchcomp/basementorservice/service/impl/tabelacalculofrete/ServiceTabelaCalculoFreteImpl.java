package com.touchcomp.basementorservice.service.impl.tabelacalculofrete;

import org.springframework.stereotype.Service;

@Service
public class ServiceTabelaCalculoFreteImpl {
}

package com.touchcomp.basementorservice.service.impl.requisicao;

import org.springframework.stereotype.Service;

@Service
public class ServiceRequisicaoImpl {
}

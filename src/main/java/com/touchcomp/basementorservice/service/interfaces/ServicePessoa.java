/*
 * Contract for finding a Pessoa by CNPJ and state registration.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Pessoa;

public interface ServicePessoa {

    Pessoa get(String cnpj, String inscEst);
}

/*
 * Contract for finding a Cidade by CEP or by full IBGE code.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Cidade;

public interface ServiceCidade {

    Cidade getByCep(String cep);

    Cidade getByCodigoIBGECompleto(String codigo);
}

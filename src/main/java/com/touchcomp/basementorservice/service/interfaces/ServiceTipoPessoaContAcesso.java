/*
 * Contract for looking up one access-control person type by id.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.TipoPessoaContAcesso;

public interface ServiceTipoPessoaContAcesso {

    TipoPessoaContAcesso get(Long id);
}

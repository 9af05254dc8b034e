/*
 * Contract for finding the access-control record linked to a Pessoa.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaContAcesso;

public interface ServicePessoaContAcesso {

    /**
     * Takes the person whose record is wanted and returns a PessoaContAcesso.
     */
    PessoaContAcesso get(Pessoa pessoa);
}

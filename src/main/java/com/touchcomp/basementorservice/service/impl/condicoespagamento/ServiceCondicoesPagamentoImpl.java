/*
 * Lists the payment conditions used on sales.
 */
package com.touchcomp.basementorservice.service.impl.condicoespagamento;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceCondicoesPagamentoImpl extends ServiceGenericEntityImpl<CondicoesPagamento> {

    /** entradaSaida of a payment condition used on sales. */
    private static final String SAIDA = "1";

    public ServiceCondicoesPagamentoImpl() {
        super(CondicoesPagamento.class);
    }

    /** Active payment conditions for sales. */
    public List getCondicoesPagamentoSaida() {
        // entradaSaida is compared as the string "1", while ativo is compared as the short 1. The
        // rows are ordered by name.
        return list("from CondicoesPagamento c where c.entradaSaida = :saida and c.ativo = :ativo order by c.nome",
                "saida", SAIDA, "ativo", (short) 1);
    }
}

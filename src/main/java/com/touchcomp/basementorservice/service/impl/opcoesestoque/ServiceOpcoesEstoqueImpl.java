/*
 * Looks up the stock options record of one company with the generic service's first-match query,
 * with OpcoesEstoque as the managed entity type.
 */
package com.touchcomp.basementorservice.service.impl.opcoesestoque;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceOpcoesEstoqueImpl extends ServiceGenericEntityImpl<OpcoesEstoque> {

    public ServiceOpcoesEstoqueImpl() {
        super(OpcoesEstoque.class);
    }

    /** Stock options of the company. */
    public OpcoesEstoque get(Empresa empresa) {
        // Only the company is matched and no order is given, so if several records share it, which
        // one comes first is left to the database.
        return first("from OpcoesEstoque o where o.empresa = :empresa", "empresa", empresa);
    }
}

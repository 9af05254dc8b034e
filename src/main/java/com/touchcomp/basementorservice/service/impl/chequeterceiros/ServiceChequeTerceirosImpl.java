/*
 * Finds the previous third-party cheque from the same account, so its data can be offered as a
 * suggestion.
 */
package com.touchcomp.basementorservice.service.impl.chequeterceiros;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceChequeTerceirosImpl extends ServiceGenericEntityImpl<ChequeTerceiros> {

    public ServiceChequeTerceirosImpl() {
        super(ChequeTerceiros.class);
    }

    /** Last cheque entered for the same bank, agency and account: its data serve as suggestion. */
    public ChequeTerceiros getUltChequeTerceirosSugestao(String banco, String agencia, String contaCorrente) {
        // All three values must match exactly. Ordering by identificador descending puts the
        // record with the highest identifier first. In SQL an equality with a null parameter
        // matches no row.
        return first("from ChequeTerceiros c where c.banco = :banco and c.agencia = :agencia"
                + " and c.contaCorrente = :conta order by c.identificador desc",
                "banco", banco, "agencia", agencia, "conta", contaCorrente);
    }
}

/*
 * Spring service for TipoMovimento. It inherits the generic entity operations and adds a lookup of
 * the type flagged with obrigarVincTicket.
 */
package com.touchcomp.basementorservice.service.impl.tipomovimento;

import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoMovimentoImpl extends ServiceGenericEntityImpl<TipoMovimento> {

    public ServiceTipoMovimentoImpl() {
        super(TipoMovimento.class);
    }

    /** Movement type that requires a weighing ticket to be linked. */
    public TipoMovimento pesquisarTipoMovimentoPorObrigarVincTicket() {
        // Ordering by identificador fixes which row comes first when more than one type has the
        // flag set to 1.
        return first("from TipoMovimento t where t.obrigarVincTicket = :sim order by t.identificador", "sim", (short) 1);
    }
}

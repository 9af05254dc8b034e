/*
 * Persistence of purchase need releases, whose save also points each released need at the release
 * item that freed it.
 */
package com.touchcomp.basementorservice.service.impl.liberacaoneccompra;

import com.touchcomp.basementor.model.vo.LiberacaoNecCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompraItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceLiberacaoNecCompraImpl extends ServiceGenericEntityImpl<LiberacaoNecCompra> {

    public ServiceLiberacaoNecCompraImpl() {
        super(LiberacaoNecCompra.class);
    }

    /** Saves the release; each need of its items is released by its item. */
    @Override
    public LiberacaoNecCompra saveOrUpdate(LiberacaoNecCompra vo) {
        // The release is saved before any need is touched, all within one inTransaction call.
        return inTransaction(s -> {
            s.saveOrUpdate(vo);
            for (LiberacaoNecCompraItem item : vo.getItensLiberacao()) {
                // Each need is loaded by identifier through the same session, so every item must
                // carry a need.
                s.get(NecessidadeCompra.class, item.getNecessidadeCompra().getIdentificador()).setLiberacaoNecCompraItem(item);
            }
            return vo;
        });
    }
}

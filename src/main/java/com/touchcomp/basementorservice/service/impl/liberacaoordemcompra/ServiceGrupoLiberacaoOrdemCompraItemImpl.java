/*
 * Generic persistence service for item groups of purchase order releases, adding nothing beyond
 * the entity type given to its base.
 */
package com.touchcomp.basementorservice.service.impl.liberacaoordemcompra;

import com.touchcomp.basementor.model.vo.GrupoLiberacaoOrdemCompraItem;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoLiberacaoOrdemCompraItemImpl extends ServiceGenericEntityImpl<GrupoLiberacaoOrdemCompraItem> {

    public ServiceGrupoLiberacaoOrdemCompraItemImpl() {
        super(GrupoLiberacaoOrdemCompraItem.class);
    }
}

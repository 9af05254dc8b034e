/*
 * Spring service for TipoItemSped. It inherits the generic entity operations and adds a lookup
 * that reaches the item type through a NaturezaOperacao.
 */
package com.touchcomp.basementorservice.service.impl.tipoitemsped;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoItemSpedImpl extends ServiceGenericEntityImpl<TipoItemSped> {

    public ServiceTipoItemSpedImpl() {
        super(TipoItemSped.class);
    }

    /** SPED item type that the operation nature sets for its items. */
    public TipoItemSped get(NaturezaOperacao natureza) {
        // Selects the association itself instead of the NaturezaOperacao row. Comparing n with the
        // bound entity matches on that entity's identity.
        return first("select n.tipoItemSped from NaturezaOperacao n where n = :natureza", "natureza", natureza);
    }
}

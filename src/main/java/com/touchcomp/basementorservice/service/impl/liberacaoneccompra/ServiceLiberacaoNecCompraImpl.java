package com.touchcomp.basementorservice.service.impl.liberacaoneccompra;

import com.touchcomp.basementor.model.vo.LiberacaoNecCompra;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceLiberacaoNecCompraImpl extends ServiceGenericEntityImpl<LiberacaoNecCompra> {

    public ServiceLiberacaoNecCompraImpl() {
        super(LiberacaoNecCompra.class);
    }
}

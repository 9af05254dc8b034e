package com.touchcomp.basementorservice.service.impl.requisicao;

import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceRequisicaoImpl extends ServiceGenericEntityImpl<Requisicao> {

    public ServiceRequisicaoImpl() {
        super(Requisicao.class);
    }

    /** Saves the requisition and writes it at once, so the stock movements read it back. */
    public Requisicao saveOrUpdateFlush(Requisicao requisicao) {
        Requisicao r = saveOrUpdate(requisicao);
        getSession().flush();
        return r;
    }
}

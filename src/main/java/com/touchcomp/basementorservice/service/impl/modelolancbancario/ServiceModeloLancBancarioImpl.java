package com.touchcomp.basementorservice.service.impl.modelolancbancario;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Collection;
import org.springframework.stereotype.Service;

@Service
public class ServiceModeloLancBancarioImpl extends ServiceGenericEntityImpl<ModeloLancBancario> {

    public ServiceModeloLancBancarioImpl() {
        super(ModeloLancBancario.class);
    }

    /** Bank entry models of the company. */
    public Collection getModelosLancBancario(Empresa empresa) {
        return list("from ModeloLancBancario m where m.empresa = :empresa order by m.descricao", "empresa", empresa);
    }
}

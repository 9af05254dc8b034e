package com.touchcomp.basementorservice.service.impl.tabelacalculofrete;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceTabelaCalculoFreteImpl extends ServiceGenericEntityImpl<TabelaCalculoFrete> {

    public ServiceTabelaCalculoFreteImpl() {
        super(TabelaCalculoFrete.class);
    }

    /** The carrier's freight table for the destination city, else the one for its state. */
    public TabelaCalculoFrete findCalculoFrete(Transportador transportador, Cidade cidade) {
        TabelaCalculoFrete t = first("select t from TabelaCalculoFrete t inner join t.cidades c where t.transportador = :transp and c.cidade = :cidade",
                "transp", transportador, "cidade", cidade);
        if (t == null) {
            t = first("select t from TabelaCalculoFrete t inner join t.unidadesFederativas u where t.transportador = :transp and u.uf = :uf",
                    "transp", transportador, "uf", cidade.getUf());
        }
        return t;
    }
}

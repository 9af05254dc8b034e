/*
 * Finds a carrier's freight table, trying the destination city first and the city's state second.
 */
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
        // Both queries reach the carrier through the table's calculoFrete.transportadores and take
        // one match through first; a table that lists the city wins over one that lists only its
        // state.
        TabelaCalculoFrete t = first("select t from TabelaCalculoFrete t inner join t.calculoFrete.transportadores tr inner join t.cidadesDestino c where tr = :transp and c = :cidade",
                "transp", transportador, "cidade", cidade);
        // The state fallback reads cidade.getUf(), so cidade must be non-null whenever no city
        // match is found.
        if (t == null) {
            t = first("select t from TabelaCalculoFrete t inner join t.calculoFrete.transportadores tr inner join t.unidadesFederativas u where tr = :transp and u = :uf",
                    "transp", transportador, "uf", cidade.getUf());
        }
        return t;
    }
}

/*
 * Persistence service for TecnicoAgricolaART, adding a lookup of the active ARTs of one
 * TecnicoAgricolaCREA.
 */
package com.touchcomp.basementorservice.service.impl.tecnicoagricolaart;

import com.touchcomp.basementor.model.vo.TecnicoAgricolaART;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaCREA;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceTecnicoAgricolaARTImpl extends ServiceGenericEntityImpl<TecnicoAgricolaART> {

    public ServiceTecnicoAgricolaARTImpl() {
        super(TecnicoAgricolaART.class);
    }

    /**
     * Keeps only the ARTs of the given CREA whose ativo is bound as the short 1, in identifier
     * order.
     */
    public List<TecnicoAgricolaART> getARTsAtivas(TecnicoAgricolaCREA crea) {
        return list("from TecnicoAgricolaART a where a.tecnicoAgricolaCREA = :crea and a.ativo = :ativo order by a.identificador",
                "crea", crea, "ativo", (short) 1);
    }
}

/*
 * Persistence service for TecnicoAgricolaCREA, adding a lookup of the active CREA records of one
 * TecnicoAgricola.
 */
package com.touchcomp.basementorservice.service.impl.tecnicoagricolacrea;

import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaCREA;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceTecnicoAgricolaCREAImpl extends ServiceGenericEntityImpl<TecnicoAgricolaCREA> {

    public ServiceTecnicoAgricolaCREAImpl() {
        super(TecnicoAgricolaCREA.class);
    }

    public List<TecnicoAgricolaCREA> getCREAsAtivos(TecnicoAgricola tecnico) {
        // Keeps only the technician's records whose ativo is bound as the short 1, in identifier
        // order.
        return list("from TecnicoAgricolaCREA c where c.tecnicoAgricola = :tecnico and c.ativo = :ativo order by c.identificador",
                "tecnico", tecnico, "ativo", (short) 1);
    }
}

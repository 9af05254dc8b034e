/*
 * Finds the latest reading of a control-point type for an equipment.
 */
package com.touchcomp.basementorservice.service.impl.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceColetaImpl extends ServiceGenericEntityImpl<Coleta> {

    public ServiceColetaImpl() {
        super(Coleta.class);
    }

    /** Last reading taken of the equipment at the control point. */
    public Coleta findColetaAnterior(Equipamento equipamento, TipoPontoControle tipoPontoControle) {
        // The equipment is compared with the ativo field. Sorting by date-time descending, then by
        // identifier descending, breaks ties between readings taken at the same instant.
        return first("from Coleta c where c.ativo = :equip and c.tipoPontoControle = :tipo order by c.dataHoraColeta desc, c.identificador desc",
                "equip", equipamento, "tipo", tipoPontoControle);
    }
}

/*
 * Finds the vehicle set, containing a vehicle with a given plate, that is in force on a date.
 */
package com.touchcomp.basementorservice.service.impl.conjuntotransportador;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import java.util.Date;
import org.springframework.stereotype.Service;

@Service
public class ServiceConjuntoTransportadorImpl extends ServiceGenericEntityImpl<ConjuntoTransportador> implements ServiceConjuntoTransportador {

    public ServiceConjuntoTransportadorImpl() {
        super(ConjuntoTransportador.class);
    }

    /** Vehicle set in force on the date that holds a vehicle with the plate. */
    @Override
    public ConjuntoTransportador getConjuntoTranspPorPlaca(Date data, String placa) {
        // Both date bounds are inclusive, and a null dataFinal means the set is still open.
        // Suppose one set starts on day 1 with no end and another runs from day 10 to day 20. On
        // day 15 both match, and ordering by dataInicial descending picks the day-10 set.
        return first("select distinct c from ConjuntoTransportador c inner join c.conjuntoTranspVeiculo cv"
                + " where cv.veiculo.placa = :placa and c.dataInicial <= :data"
                + " and (c.dataFinal is null or c.dataFinal >= :data) order by c.dataInicial desc",
                "placa", placa, "data", data);
    }
}

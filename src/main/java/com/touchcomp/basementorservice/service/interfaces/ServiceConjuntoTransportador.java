/*
 * Contract for finding the ConjuntoTransportador that matches a vehicle plate at a given date.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import java.util.Date;

public interface ServiceConjuntoTransportador {

    ConjuntoTransportador getConjuntoTranspPorPlaca(Date data, String placa);
}

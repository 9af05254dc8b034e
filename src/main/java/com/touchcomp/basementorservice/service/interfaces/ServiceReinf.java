/*
 * Contract for three EFD-Reinf operations tied to an R1000 record. It saves a lot's XML and
 * returns a String, sends a ReinfLoteEventos, and queries its result. Only saving exposes the XML,
 * IO and signature exceptions, while sending and querying fail only with ExceptionReinf.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00.Reinf2;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import java.io.IOException;

public interface ServiceReinf {

    /**
     * Takes the Reinf2 lot model from the web-service client package, not the ReinfLoteEventos
     * entity. It also throws the plain IOException.
     */
    String salvarXmlLoteEventos(Reinf2 lote, R1000 r1000) throws ExceptionJaxb, IOException, ExceptionInvalidXML, ExceptionJDom, ExceptionIO,
            ExceptionAssinaturaXML;

    /**
     * Returns a ReinfLoteEventos after sending, with failures reported through ExceptionReinf.
     */
    ReinfLoteEventos sendLoteEventosReinf(ReinfLoteEventos lote, R1000 r1000) throws ExceptionReinf;

    /**
     * Takes the same lot and R1000 inputs as sending but returns the lot after querying.
     */
    ReinfLoteEventos consultaLoteEventosReinf(ReinfLoteEventos lote, R1000 r1000) throws ExceptionReinf;
}

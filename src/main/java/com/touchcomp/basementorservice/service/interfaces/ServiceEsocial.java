/*
 * Contract for three eSocial operations on an EsocLoteEventos. It validates a lot's XML, sends the
 * lot, and queries its result. Only sending and querying take a ConfiguracaoCertificado and can
 * raise certificate, signature and Axis exceptions. Validation deals only with the lot and the
 * OpcoesESocial.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;

public interface ServiceEsocial {

    /**
     * Returns nothing; a failed check is reported by throwing one of the listed exceptions, such
     * as ExceptionInvalidXML.
     */
    void validarXMLLoteEventos(EsocLoteEventos lote, OpcoesESocial opcoes) throws ExceptionInvalidXML, ExceptionEsocial, ExceptionJaxb, ExceptionIO, ExceptionJDom;

    /**
     * Needs the certificate as well as the options, and returns an EsocLoteEventos after sending.
     */
    EsocLoteEventos sendLoteEventosEsocial(EsocLoteEventos lote, OpcoesESocial opcoes, ConfiguracaoCertificado certificado)
            throws ExceptionJDom, ExceptionEsocial, ExceptionJaxb, ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis;

    /**
     * Takes the same inputs as sending and has the same exception list, but returns the lot after
     * querying its processing status.
     */
    EsocLoteEventos consultaLoteEventosEsocial(EsocLoteEventos lote, OpcoesESocial opcoes, ConfiguracaoCertificado certificado)
            throws ExceptionJDom, ExceptionEsocial, ExceptionJaxb, ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis;
}

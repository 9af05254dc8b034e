/*
 * Stand-in (not the GNRE client library): the GNRE query of a state's configuration. It checks
 * that the certificate was configured and that the query names a state and a revenue code, and
 * writes the query as the XML that would go to the GNRE portal; no answer is read by the program.
 */
package guiagnre.services;

import guiagnre.certificate.GnreConfSecurity;
import guiagnre.model.TConsultaConfigUf;

import java.io.StringWriter;
import java.net.MalformedURLException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class ServiceGnreConsultaConfigUF {

    public void consultaStatusServico(TConsultaConfigUf consulta) throws MalformedURLException, JAXBException {
        if (!GnreConfSecurity.getInstance().isConfigure()) {
            throw new IllegalStateException("Certificado da GNRE não configurado.");
        }
        if (consulta.getUf() == null || consulta.getReceita() == null || consulta.getReceita().getValue() == null
                || consulta.getReceita().getValue().isEmpty()) {
            throw new IllegalArgumentException("Informe a UF e o código da receita da consulta GNRE.");
        }
        JAXBContext.newInstance(TConsultaConfigUf.class).createMarshaller().marshal(consulta, new StringWriter());
    }
}

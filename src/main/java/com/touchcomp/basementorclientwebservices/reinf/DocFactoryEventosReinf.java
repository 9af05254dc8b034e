/*
 * Builds, as a DOM tree, the common head of an EFD-REINF event and wraps its root in an Evento.
 * The event code names both the element and the namespace, and the ids come from the event and its
 * batch. The taxpayer's registration type and number come from ToolReinf, using the company of the
 * given R1000.
 */
package com.touchcomp.basementorclientwebservices.reinf;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementorclientwebservices.reinf.modellote.envioloteeventos.v1_04_00.Evento;
import com.touchcomp.basementorclientwebservices.reinf.tools.ToolReinf;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;

/**
 * Builds the XML of an EFD-REINF event with the header every event carries: its id, the
 * environment, the issuing process and the taxpayer.
 */
public final class DocFactoryEventosReinf {

    private static final String NAMESPACE = "http://www.reinf.esocial.gov.br/schemas/";

    private DocFactoryEventosReinf() {
    }

    public static Evento getEvento(ReinfEvento evento, R1000 r1000) throws ExceptionReinf {
        try {
            org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // Hyphens are dropped from the event code, so a code such as R-2010 gives the tag
            // evtR2010 and the namespace NAMESPACE + "evtR2010".
            String tag = "evt" + evento.getPreEvento().getTipoEventoReinf().getCodigo().replace("-", "");
            // Every element is created in this same namespace, and add copies the parent's
            // namespace, so all children share it.
            Element raiz = doc.createElementNS(NAMESPACE + tag, "Reinf");
            Element evt = doc.createElementNS(NAMESPACE + tag, tag);
            evt.setAttribute("id", String.valueOf(evento.getIdTagEventoReinf()));
            raiz.appendChild(evt);
            Element ideEvento = doc.createElementNS(NAMESPACE + tag, "ideEvento");
            add(doc, ideEvento, "tpAmb", String.valueOf(evento.getReinfLoteEventos().getIdentificacaoAmbiente().getCodigo()));
            add(doc, ideEvento, "procEmi", "1");
            add(doc, ideEvento, "verProc", "1.0");
            evt.appendChild(ideEvento);
            Element ideContri = doc.createElementNS(NAMESPACE + tag, "ideContri");
            add(doc, ideContri, "tpInsc", ToolReinf.getTipoInscricaoEmpregador(r1000.getEmpresa().getPessoa().getComplemento().getTipoPessoa()));
            add(doc, ideContri, "nrInsc", ToolReinf.getNrInscricaoEmpresa(r1000.getEmpresa()));
            evt.appendChild(ideContri);
            // The root is attached only after its subtree is complete, and the Evento receives the
            // root element, not the document.
            doc.appendChild(raiz);
            return new Evento(raiz);
        } catch (ParserConfigurationException e) {
            // Only the parser set-up failure is caught, so a null along the evento or r1000 chains
            // propagates as a NullPointerException.
            throw new ExceptionReinf(e.getMessage());
        }
    }

    private static void add(org.w3c.dom.Document doc, Element pai, String nome, String valor) {
        Element e = doc.createElementNS(pai.getNamespaceURI(), nome);
        e.setTextContent(valor);
        pai.appendChild(e);
    }
}

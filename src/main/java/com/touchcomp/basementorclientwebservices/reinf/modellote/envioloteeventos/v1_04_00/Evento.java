/*
 * Wraps one DOM element so that JAXB copies it, without mapping its structure, into the element
 * that holds the Evento.
 */
package com.touchcomp.basementorclientwebservices.reinf.modellote.envioloteeventos.v1_04_00;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;
import org.w3c.dom.Element;

/** The XML of one EFD-REINF event, carried as is inside a batch. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Evento")
public class Evento {

    @XmlAnyElement
    protected Element conteudo;

    public Evento(Element conteudo) {
        this.conteudo = conteudo;
    }

    /**
     * JAXB needs this no-argument constructor to build the object when reading XML.
     */
    protected Evento() {
    }

    public Element getConteudo() {
        return conteudo;
    }
}

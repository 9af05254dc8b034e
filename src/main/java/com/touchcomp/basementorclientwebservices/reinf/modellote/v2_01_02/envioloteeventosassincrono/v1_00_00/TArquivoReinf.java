/*
 * JAXB type of one batch entry: a required id attribute and an evento child element whose content
 * is the event XML wrapped by Evento.
 */
package com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00;

import com.touchcomp.basementorclientwebservices.reinf.modellote.envioloteeventos.v1_04_00.Evento;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** One event of a batch: its id and its XML. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TArquivoReinf", propOrder = {"any"})
public class TArquivoReinf {

    // The field is named any but is written as evento; Evento puts its DOM element inside it.
    @XmlElement(name = "evento")
    protected Evento any;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    public Evento getAny() {
        return any;
    }

    public void setAny(Evento any) {
        this.any = any;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

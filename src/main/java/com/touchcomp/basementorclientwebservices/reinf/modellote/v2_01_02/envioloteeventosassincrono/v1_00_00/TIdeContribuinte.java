/*
 * JAXB type of the taxpayer's identification, written as tpInsc followed by nrInsc.
 */
package com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Identification of the taxpayer of an EFD-REINF batch: kind (1 CNPJ, 2 CPF) and number. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TIdeContribuinte", propOrder = {"tpInsc", "nrInsc"})
public class TIdeContribuinte {

    // A primitive short, so it is always written and holds 0 when it was never set.
    protected short tpInsc;
    // Kept as text, so leading zeros of the number are not lost.
    @XmlElement(required = true)
    protected String nrInsc;

    public short getTpInsc() {
        return tpInsc;
    }

    public void setTpInsc(short tpInsc) {
        this.tpInsc = tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public void setNrInsc(String nrInsc) {
        this.nrInsc = nrInsc;
    }
}

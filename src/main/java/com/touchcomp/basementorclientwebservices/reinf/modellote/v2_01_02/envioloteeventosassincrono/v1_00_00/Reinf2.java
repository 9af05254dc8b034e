/*
 * JAXB model of an asynchronous batch: the root Reinf holds envioLoteEventos, which holds the
 * taxpayer's identification followed by eventos, with one evento entry per event. Callers build it
 * top-down with the setters, add entries to the list from getEvento and then marshal the root.
 * Each propOrder fixes the order of the children in the written XML.
 */
package com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** Asynchronous EFD-REINF batch: the taxpayer and its events. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"envioLoteEventos"})
@XmlRootElement(name = "Reinf")
public class Reinf2 {

    // required only marks the element in a generated schema; marshalling a null here writes
    // nothing and raises no error.
    @XmlElement(required = true)
    protected EnvioLoteEventos envioLoteEventos;

    public EnvioLoteEventos getEnvioLoteEventos() {
        return envioLoteEventos;
    }

    public void setEnvioLoteEventos(EnvioLoteEventos envioLoteEventos) {
        this.envioLoteEventos = envioLoteEventos;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"ideContribuinte", "eventos"})
    public static class EnvioLoteEventos {

        @XmlElement(required = true)
        protected TIdeContribuinte ideContribuinte;
        @XmlElement(required = true)
        protected Eventos eventos;

        public TIdeContribuinte getIdeContribuinte() {
            return ideContribuinte;
        }

        public void setIdeContribuinte(TIdeContribuinte ideContribuinte) {
            this.ideContribuinte = ideContribuinte;
        }

        public Eventos getEventos() {
            return eventos;
        }

        public void setEventos(Eventos eventos) {
            this.eventos = eventos;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"evento"})
        public static class Eventos {

            @XmlElement(required = true)
            protected List<TArquivoReinf> evento;

            // Creates the list on the first call and returns the same live list each time; there
            // is no setter, so entries are added to this list.
            public List<TArquivoReinf> getEvento() {
                if (evento == null) {
                    evento = new ArrayList<>();
                }
                return evento;
            }
        }
    }
}

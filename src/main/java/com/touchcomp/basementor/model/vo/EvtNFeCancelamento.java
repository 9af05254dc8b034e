/*
 * Maps EvtNFeCancelamento, a subclass of EventoNFe, to EVT_N_FE_CANCELAMENTO, joined to the parent
 * table on ID_EVT_N_FE_CANCELAMENTO. It adds a large-object justification, a lazily loaded
 * NotaFiscalPropria and a protocol number held as text.
 */
package com.touchcomp.basementor.model.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "EVT_N_FE_CANCELAMENTO")
@PrimaryKeyJoinColumn(name = "ID_EVT_N_FE_CANCELAMENTO")
public class EvtNFeCancelamento extends EventoNFe {

    @Lob
    private String justificativaEvento;

    /**
     * This reference is resolved only on first access, and the row stores just
     * ID_NOTA_FISCAL_PROPRIA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * The protocol number is kept as text of up to 100 characters, so leading zeros survive,
     * unlike in a numeric field.
     */
    @Column(length = 100)
    private String nrProtocolo;

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }
}

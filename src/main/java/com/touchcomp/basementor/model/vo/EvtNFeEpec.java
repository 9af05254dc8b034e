/*
 * Maps EvtNFeEpec, a subclass of EventoNFe stored in EVT_N_FE_EPEC and joined to the parent table
 * on ID_EVT_N_FE_EPEC. Its only added state is a lazily loaded link to a NotaFiscalPropria through
 * ID_NOTA_FISCAL_PROPRIA.
 */
package com.touchcomp.basementor.model.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "EVT_N_FE_EPEC")
@PrimaryKeyJoinColumn(name = "ID_EVT_N_FE_EPEC")
public class EvtNFeEpec extends EventoNFe {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }
}

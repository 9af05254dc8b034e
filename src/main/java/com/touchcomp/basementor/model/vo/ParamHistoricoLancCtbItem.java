/*
 * Maps one PARAM_HISTO_LANC_CTB_ITEM row, the child side of ParamHistoricoLancCtb, naming one
 * HistoricoPadrao for its parent. It owns the ID_PARAM_HISTORICO_LANC_CTB foreign key that the
 * parent's itens list reads. The parent's cascade saves and deletes these rows, while the link
 * itself is written from here. Equality uses only the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PARAM_HISTO_LANC_CTB_ITEM")
public class ParamHistoricoLancCtbItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_HISTO_LANC_CTB_ITEM")
    @SequenceGenerator(name = "GEN_PARAM_HISTO_LANC_CTB_ITEM", sequenceName = "GEN_PARAM_HISTO_LANC_CTB_ITEM", allocationSize = 1)
    @Column(name = "ID_PARAM_HISTO_LANC_CTB_ITEM")
    private Long identificador;

    /**
     * Loaded lazily, so the HistoricoPadrao is fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PADRAO")
    private HistoricoPadrao historicoPadrao;

    /**
     * Must point at the header whose list holds this item; if the field is null, the row is stored
     * with no parent key even when it is cascaded from the header's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_HISTORICO_LANC_CTB")
    private ParamHistoricoLancCtb paramHistoricoLancCtb;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public ParamHistoricoLancCtb getParamHistoricoLancCtb() {
        return paramHistoricoLancCtb;
    }

    public void setParamHistoricoLancCtb(ParamHistoricoLancCtb paramHistoricoLancCtb) {
        this.paramHistoricoLancCtb = paramHistoricoLancCtb;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item has a null key and equals only itself, so two new items in the parent's
        // list are kept apart by reference.
        if (!(obj instanceof ParamHistoricoLancCtbItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamHistoricoLancCtbItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

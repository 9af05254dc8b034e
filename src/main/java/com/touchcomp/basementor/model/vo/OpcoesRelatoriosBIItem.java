/*
 * Maps OPCOES_RELATORIOS_BI_ITEM. Each row joins one OpcoesRelatoriosBI to one
 * BusinessIntelligence, both lazy many-to-one references, and carries a numeric tipoRelatorio and
 * its own version timestamp. The parent keeps no collection of items, so items are reached from
 * this side through the ID_OPCOES_RELATORIOS_BI column. Identity rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "OPCOES_RELATORIOS_BI_ITEM")
public class OpcoesRelatoriosBIItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_RELATORIOS_BI_ITEM")
    @SequenceGenerator(name = "GEN_OPCOES_RELATORIOS_BI_ITEM", sequenceName = "GEN_OPCOES_RELATORIOS_BI_ITEM", allocationSize = 1)
    @Column(name = "ID_OPCOES_RELATORIOS_BI_ITEM")
    private Long identificador;

    /**
     * This optimistic-lock version is kept apart from the parent's version. Changing an item bumps
     * only this row, not the OpcoesRelatoriosBI it points to.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Written to ID_OPCOES_RELATORIOS_BI and loaded lazily on first access. Nothing here prevents
     * it from being null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_RELATORIOS_BI")
    private OpcoesRelatoriosBI opcoesRelatoriosBI;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
    private BusinessIntelligence businessIntelligence;

    /**
     * Stored as a small integer with no range check here, and null is allowed.
     */
    private Short tipoRelatorio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public OpcoesRelatoriosBI getOpcoesRelatoriosBI() {
        return opcoesRelatoriosBI;
    }

    public void setOpcoesRelatoriosBI(OpcoesRelatoriosBI opcoesRelatoriosBI) {
        this.opcoesRelatoriosBI = opcoesRelatoriosBI;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public Short getTipoRelatorio() {
        return tipoRelatorio;
    }

    public void setTipoRelatorio(Short tipoRelatorio) {
        this.tipoRelatorio = tipoRelatorio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the item is unsaved, and such an item equals only itself. Two new items
        // for the same BI and options pair are not merged by equals.
        if (!(obj instanceof OpcoesRelatoriosBIItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesRelatoriosBIItem) obj).getIdentificador());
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

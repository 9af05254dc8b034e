/*
 * Maps LANC_CONT_ADIC_DOC_FINAN, pairing a description and a TipoDoc with a HistoricoPadrao and
 * two PlanoConta links. The two PlanoConta links use the separate columns ID_PC_CREDITO and
 * ID_PC_DEBITO, so each row names its own pair of accounts. Every association is lazy. Equality
 * and hashing follow the sequence-generated id, and toString shows the description.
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
@Table(name = "LANC_CONT_ADIC_DOC_FINAN")
public class LancContAdicDocFinanceiro implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANC_CONT_ADIC_DOC_FINAN")
    @SequenceGenerator(name = "GEN_LANC_CONT_ADIC_DOC_FINAN", sequenceName = "GEN_LANC_CONT_ADIC_DOC_FINAN", allocationSize = 1)
    @Column(name = "ID_LANC_CONT_ADIC_DOC_FINAN")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PADRAO")
    private HistoricoPadrao historicoPadrao;

    /**
     * pcCredito and pcDebito reference the same entity type through separate columns. One
     * PlanoConta may fill both, and each is fetched on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_CREDITO")
    private PlanoConta pcCredito;

    /**
     * The fully qualified name resolves to the same PlanoConta class that pcCredito uses.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_DEBITO")
    private com.touchcomp.basementor.model.vo.PlanoConta pcDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDoc tipoDoc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public PlanoConta getPcCredito() {
        return pcCredito;
    }

    public void setPcCredito(PlanoConta pcCredito) {
        this.pcCredito = pcCredito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPcDebito() {
        return pcDebito;
    }

    public void setPcDebito(com.touchcomp.basementor.model.vo.PlanoConta pcDebito) {
        this.pcDebito = pcDebito;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows with a null id never compare equal, whatever their accounts or
        // description. The other operand's id is read through its getter.
        if (!(obj instanceof LancContAdicDocFinanceiro) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancContAdicDocFinanceiro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description unchanged, including when it is null.
        return descricao;
    }
}

/*
 * Maps ATUALIZACAO_CONTR_SINDICAL, one payment record that ties a Colaborador and an Empresa to a
 * TpSindical, with a payment date and an amount. All three links load lazily, and the class only
 * stores them. Equality, hashing and toString depend on the sequence-generated identificador
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ATUALIZACAO_CONTR_SINDICAL")
public class AtualizacaoContribuicaoSindical implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATUALIZACAO_CONTR_SINDICAL")
    @SequenceGenerator(name = "GEN_ATUALIZACAO_CONTR_SINDICAL", sequenceName = "GEN_ATUALIZACAO_CONTR_SINDICAL", allocationSize = 1)
    @Column(name = "ID_ATUALIZACAO_CONTR_SINDICAL")
    private Long identificador;

    /**
     * Kept as a calendar day only; any time part is dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_SINDICAL")
    private TpSindical tpSindical;

    /**
     * Held as a nullable Double, so arithmetic on these amounts follows binary floating point. For
     * example, 0.1 + 0.2 yields 0.30000000000000004.
     */
    private Double valor;

    /**
     * Colaborador and Empresa are read from the database only on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public TpSindical getTpSindical() {
        return tpSindical;
    }

    public void setTpSindical(TpSindical tpSindical) {
        this.tpSindical = tpSindical;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Two instances are equal only when both ids are present and the same; a new instance equals
     * only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizacaoContribuicaoSindical) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtualizacaoContribuicaoSindical) obj).getIdentificador());
    }

    /**
     * Gives 0 for an unsaved instance and the id's hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

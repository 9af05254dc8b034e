/*
 * JPA entity for table COMPE_CHEQUE_TERCEIROS that records the clearing of a third-party Cheque on
 * a date. It links the clearing to a plan account, a TipoCompensacaoChTerceiros and a Titulo, all
 * loaded lazily. equals and hashCode use the sequence id, while toString shows the linked Titulo.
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
@Table(name = "COMPE_CHEQUE_TERCEIROS")
public class CompensacaoChequeTerceiros implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_COMPE_CHEQUE_TERCEIROS, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMPE_CHEQUE_TERCEIROS")
    @SequenceGenerator(name = "GEN_COMPE_CHEQUE_TERCEIROS", sequenceName = "GEN_COMPE_CHEQUE_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_COMPE_CHEQUE_TERCEIROS")
    private Long identificador;

    /**
     * Lazy link to the third-party cheque.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHEQUE")
    private Cheque cheque;

    /**
     * Only the calendar date of clearing is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCompensacao;

    /**
     * Lazy link to the plan account through ID_PLANO_CONTA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * Lazy link to the clearing type, column ID_TIPO_COMPE_CH_TERCEIROS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_COMPE_CH_TERCEIROS")
    private TipoCompensacaoChTerceiros tipoCompensacaoChTerceiros;

    /**
     * Lazy link to the related Titulo. toString depends on it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cheque getCheque() {
        return cheque;
    }

    public void setCheque(Cheque cheque) {
        this.cheque = cheque;
    }

    public Date getDataCompensacao() {
        return dataCompensacao;
    }

    public void setDataCompensacao(Date dataCompensacao) {
        this.dataCompensacao = dataCompensacao;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public TipoCompensacaoChTerceiros getTipoCompensacaoChTerceiros() {
        return tipoCompensacaoChTerceiros;
    }

    public void setTipoCompensacaoChTerceiros(TipoCompensacaoChTerceiros tipoCompensacaoChTerceiros) {
        this.tipoCompensacaoChTerceiros = tipoCompensacaoChTerceiros;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without an id equals only itself. Otherwise ids are compared.
        if (!(obj instanceof CompensacaoChequeTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((CompensacaoChequeTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Delegates to the Titulo's own toString. Because titulo is lazy, this can trigger a load
        // and needs an open persistence context. It prints "null" when no Titulo is set.
        return String.valueOf(titulo);
    }
}

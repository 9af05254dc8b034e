/*
 * Maps a row of PERIODO_FOLHA_PAGAMENTO as a JPA entity. It holds a payment date, three start/end
 * date pairs named ApPonto, VA and VT, a Short ativo value and a lazy company link. Every date
 * field is stored without time of day. The class ties no start to its end or to the payment date,
 * so values are saved as they were set. Equality, hash and text form all come from the
 * sequence-generated identifier.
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
@Table(name = "PERIODO_FOLHA_PAGAMENTO")
public class PeriodoFolhaPagamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERIODO_FOLHA_PAGAMENTO")
    @SequenceGenerator(name = "GEN_PERIODO_FOLHA_PAGAMENTO", sequenceName = "GEN_PERIODO_FOLHA_PAGAMENTO", allocationSize = 1)
    @Column(name = "ID_PERIODO_FOLHA_PAGAMENTO")
    private Long identificador;

    /**
     * Each half of the ApPonto range has its own setter, so one end may be null while the other is
     * filled.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalApPonto;

    /**
     * End of the VA range, paired with dataInicialVA.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalVA;

    /**
     * End of the VT range, paired with dataInicialVT.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalVT;

    @Temporal(TemporalType.DATE)
    private Date dataInicialApPonto;

    @Temporal(TemporalType.DATE)
    private Date dataInicialVA;

    @Temporal(TemporalType.DATE)
    private Date dataInicialVT;

    /**
     * Kept apart from the three ranges; its value is not derived from any of them.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Nullable Short saved as given; no values are checked in this class.
     */
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinalApPonto() {
        return dataFinalApPonto;
    }

    public void setDataFinalApPonto(Date dataFinalApPonto) {
        this.dataFinalApPonto = dataFinalApPonto;
    }

    public Date getDataFinalVA() {
        return dataFinalVA;
    }

    public void setDataFinalVA(Date dataFinalVA) {
        this.dataFinalVA = dataFinalVA;
    }

    public Date getDataFinalVT() {
        return dataFinalVT;
    }

    public void setDataFinalVT(Date dataFinalVT) {
        this.dataFinalVT = dataFinalVT;
    }

    public Date getDataInicialApPonto() {
        return dataInicialApPonto;
    }

    public void setDataInicialApPonto(Date dataInicialApPonto) {
        this.dataInicialApPonto = dataInicialApPonto;
    }

    public Date getDataInicialVA() {
        return dataInicialVA;
    }

    public void setDataInicialVA(Date dataInicialVA) {
        this.dataInicialVA = dataInicialVA;
    }

    public Date getDataInicialVT() {
        return dataInicialVT;
    }

    public void setDataInicialVT(Date dataInicialVT) {
        this.dataInicialVT = dataInicialVT;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for any other type, or when this instance has no id yet.
        if (!(obj instanceof PeriodoFolhaPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((PeriodoFolhaPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, otherwise the hash of the Long id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the id as text, or the text null before saving.
        return String.valueOf(identificador);
    }
}

/*
 * Maps one FECHAMENTO_BENEFICIO_VT row as a JPA entity that groups per-colaborador closings
 * (FechamentoColaboradorVT) under one empresa and one PeriodoFolhaPagamento, with three date-only
 * period fields. Persisting, merging or removing it cascades to the fechamentos list. The link
 * column is stored on each child, so every child must have its fechamentoBeneficioVT set to this
 * instance. Equality, hashing and text form rest on the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "FECHAMENTO_BENEFICIO_VT")
public class FechamentoBeneficioVT implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws exactly one value from GEN_FECHAMENTO_BENEFICIO_VT,
     * and no ids are reserved in blocks. The field stays null until the provider persists the row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHAMENTO_BENEFICIO_VT")
    @SequenceGenerator(name = "GEN_FECHAMENTO_BENEFICIO_VT", sequenceName = "GEN_FECHAMENTO_BENEFICIO_VT", allocationSize = 1)
    @Column(name = "ID_FECHAMENTO_BENEFICIO_VT")
    private Long identificador;

    /**
     * The provider writes this optimistic-lock stamp on every update. A flush whose stamp no
     * longer matches the stored row fails, so a newer change is not overwritten, and callers
     * should leave the stamp alone.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Inverse side of FechamentoColaboradorVT.fechamentoBeneficioVT: adding a child here without
     * setting that back-reference does not link it. Removing a child from the list deletes its row
     * on flush.
     */
    @OneToMany(mappedBy = "fechamentoBeneficioVT", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FechamentoColaboradorVT> fechamentos = new ArrayList<>();

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoFinalApuracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_FOLHA_PAGAMENTO")
    private PeriodoFolhaPagamento periodoFolhaPagamento;

    @Temporal(TemporalType.DATE)
    private Date periodoInicioApuracao;

    @Temporal(TemporalType.DATE)
    private Date periodoPagamento;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FechamentoColaboradorVT> getFechamentos() {
        return fechamentos;
    }

    public void setFechamentos(List<FechamentoColaboradorVT> fechamentos) {
        this.fechamentos = fechamentos;
    }

    public Date getPeriodoFinalApuracao() {
        return periodoFinalApuracao;
    }

    public void setPeriodoFinalApuracao(Date periodoFinalApuracao) {
        this.periodoFinalApuracao = periodoFinalApuracao;
    }

    public PeriodoFolhaPagamento getPeriodoFolhaPagamento() {
        return periodoFolhaPagamento;
    }

    public void setPeriodoFolhaPagamento(PeriodoFolhaPagamento periodoFolhaPagamento) {
        this.periodoFolhaPagamento = periodoFolhaPagamento;
    }

    public Date getPeriodoInicioApuracao() {
        return periodoInicioApuracao;
    }

    public void setPeriodoInicioApuracao(Date periodoInicioApuracao) {
        this.periodoInicioApuracao = periodoInicioApuracao;
    }

    public Date getPeriodoPagamento() {
        return periodoPagamento;
    }

    public void setPeriodoPagamento(Date periodoPagamento) {
        this.periodoPagamento = periodoPagamento;
    }

    /**
     * Equal only to itself, or to an instance of this type (subclasses included) with the same
     * non-null identificador. An unsaved instance therefore equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FechamentoBeneficioVT) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamentoBeneficioVT) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null and changes once the id is assigned. An instance
     * placed in a hash-based collection before persisting can no longer be found there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, or the string "null" before the row is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for table FECHAMENTO_BENEFICIO_VA that ties an Empresa and a PeriodoFolhaPagamento to
 * three calendar dates, a creation time-stamp and a child list of FechamentoVAColaborador. The
 * list is the inverse side of the child's fechamentoVA field, cascades every operation and removes
 * orphans, so saving or deleting this record carries its children along. A @Version time-stamp
 * gives optimistic locking on updates. Nothing here checks that periodoInicialApuracao precedes
 * periodoFinalApuracao.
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
@Table(name = "FECHAMENTO_BENEFICIO_VA")
public class FechamentoBeneficioVA implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHAMENTO_BENEFICIO_VA")
    @SequenceGenerator(name = "GEN_FECHAMENTO_BENEFICIO_VA", sequenceName = "GEN_FECHAMENTO_BENEFICIO_VA", allocationSize = 1)
    @Column(name = "ID_FECHAMENTO_BENEFICIO_VA")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Keeps date and time; nothing in this class fills it in, unlike dataAtualizacao, which the
     * provider manages.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Each FechamentoVAColaborador needs its fechamentoVA field pointing here to be linked, since
     * this side is mappedBy; dropping one from the list deletes its row.
     */
    @OneToMany(mappedBy = "fechamentoVA", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FechamentoVAColaborador> fechamentos = new ArrayList<>();

    /**
     * TemporalType.DATE on the three periodo fields keeps only the day, so any time part is lost
     * on save.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoDistribuicao;

    @Temporal(TemporalType.DATE)
    private Date periodoFinalApuracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_FOLHA_PAGAMENTO")
    private PeriodoFolhaPagamento periodoFolhaPagamento;

    @Temporal(TemporalType.DATE)
    private Date periodoInicialApuracao;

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

    public List<FechamentoVAColaborador> getFechamentos() {
        return fechamentos;
    }

    public void setFechamentos(List<FechamentoVAColaborador> fechamentos) {
        this.fechamentos = fechamentos;
    }

    public Date getPeriodoDistribuicao() {
        return periodoDistribuicao;
    }

    public void setPeriodoDistribuicao(Date periodoDistribuicao) {
        this.periodoDistribuicao = periodoDistribuicao;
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

    public Date getPeriodoInicialApuracao() {
        return periodoInicialApuracao;
    }

    public void setPeriodoInicialApuracao(Date periodoInicialApuracao) {
        this.periodoInicialApuracao = periodoInicialApuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null id: equal only to the same instance; otherwise ids decide, so the version
        // time-stamp and dates play no part.
        if (!(obj instanceof FechamentoBeneficioVA) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamentoBeneficioVA) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash; put records into hash-based sets only after
        // persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

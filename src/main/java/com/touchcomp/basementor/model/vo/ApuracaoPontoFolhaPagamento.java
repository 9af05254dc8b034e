/*
 * Maps one ApuracaoPontoFolhaPagamento header: an Empresa, a CentroCusto, links to an
 * AberturaPeriodo and a PeriodoFolhaPagamento, a dataInicio to dataFinal range and a
 * tipoImportacao code. It owns a list of ColaboradorApuracaoPontoFolha rows that point back
 * through their apuracaoPonto field. Persistence operations on the header cascade to these rows,
 * and rows removed from the list are deleted. A @Version timestamp guards concurrent updates, and
 * equality and hashing use only the identificador.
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
@Table(name = "APURACAO_PONTO_FOLHA_PAGAM")
public class ApuracaoPontoFolhaPagamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PONTO_FOLHA_PAGAM")
    @SequenceGenerator(name = "GEN_APURACAO_PONTO_FOLHA_PAGAM", sequenceName = "GEN_APURACAO_PONTO_FOLHA_PAGAM", allocationSize = 1)
    @Column(name = "ID_APURACAO_PONTO_FOLHA_PAGAM")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ABERTURA_PERIODO")
    private AberturaPeriodo aberturaPeriodo;

    /**
     * mappedBy names the child's apuracaoPonto field, not a field named after this class. Each
     * ColaboradorApuracaoPontoFolha must have that field set to this header for its foreign key to
     * be written.
     */
    @OneToMany(mappedBy = "apuracaoPonto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ColaboradorApuracaoPontoFolha> apuracaoPontoColaborador = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Optimistic-lock version: the provider advances it on each update and checks it in the
     * update's condition. Saving an instance whose value is older than the stored one therefore
     * fails instead of overwriting. Setting it by hand changes which version the check compares
     * against.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stores date and time, unlike dataInicio and dataFinal. Nothing here fills it automatically,
     * so callers must set it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day on the Date passed in is
     * dropped when saved. This class does not check that dataFinal falls on or after dataInicio.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_FOLHA_PAGAMENTO")
    private PeriodoFolhaPagamento periodoFolhaPagamento;

    /**
     * Nullable Short code; this class accepts any value.
     */
    private Short tipoImportacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    public List<ColaboradorApuracaoPontoFolha> getApuracaoPontoColaborador() {
        return apuracaoPontoColaborador;
    }

    public void setApuracaoPontoColaborador(List<ColaboradorApuracaoPontoFolha> apuracaoPontoColaborador) {
        this.apuracaoPontoColaborador = apuracaoPontoColaborador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public PeriodoFolhaPagamento getPeriodoFolhaPagamento() {
        return periodoFolhaPagamento;
    }

    public void setPeriodoFolhaPagamento(PeriodoFolhaPagamento periodoFolhaPagamento) {
        this.periodoFolhaPagamento = periodoFolhaPagamento;
    }

    public Short getTipoImportacao() {
        return tipoImportacao;
    }

    public void setTipoImportacao(Short tipoImportacao) {
        this.tipoImportacao = tipoImportacao;
    }

    /**
     * Two unsaved headers are never equal, even with identical dates and company. Once saved,
     * equality follows the id alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoPontoFolhaPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoPontoFolhaPagamento) obj).getIdentificador());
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

/*
 * Maps APURACAO_FOLHA_COMP_POSTE, a header for one empresa and periodo that also links an
 * AberturaPeriodo and stores three day counts. It owns a list of FolhaCompPosterior rows whose
 * apuracao field holds the foreign key. Persist, merge and remove cascade to those rows, and
 * dropping one from movs deletes it. Concurrent edits are checked through the Timestamp version
 * column, and identity for equals, hashCode and toString is the generated identificador.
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
@Table(name = "APURACAO_FOLHA_COMP_POSTE")
public class ApuracaoFolhaCompPosterior implements InterfaceVO, Serializable {

    /**
     * Sequence with allocationSize 1, so each new header consumes one sequence value at insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_FOLHA_COMP_POSTE")
    @SequenceGenerator(name = "GEN_APURACAO_FOLHA_COMP_POSTE", sequenceName = "GEN_APURACAO_FOLHA_COMP_POSTE", allocationSize = 1)
    @Column(name = "ID_APURACAO_FOLHA_COMP_POSTE")
    private Long identificador;

    /**
     * Lazy many-to-one on ID_ABERTURA. The period row is read only when the proxy is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ABERTURA")
    private AberturaPeriodo abertura;

    /**
     * Optimistic lock column: the provider refreshes it on every update and fails an update made
     * from a stale copy.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored as a full timestamp, whereas periodo keeps the day only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The three day counts are Doubles with no default, so they read as null until set, and
     * unboxing an unset one into a double throws NullPointerException. Each count is stored as
     * given, and nothing here ties them to each other or to periodo.
     */
    private Double diasFeriados;

    private Double diasFolgas;

    private Double diasUteis;

    /**
     * Lazy link to the owning empresa through ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The child's apuracao field owns the foreign key, so a FolhaCompPosterior added here must
     * also have its apuracao set to this header for the key to be written. The list starts empty.
     */
    @OneToMany(mappedBy = "apuracao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FolhaCompPosterior> movs = new ArrayList<>();

    /**
     * Day precision only, because TemporalType.DATE drops the time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAbertura() {
        return abertura;
    }

    public void setAbertura(AberturaPeriodo abertura) {
        this.abertura = abertura;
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

    public Double getDiasFeriados() {
        return diasFeriados;
    }

    public void setDiasFeriados(Double diasFeriados) {
        this.diasFeriados = diasFeriados;
    }

    public Double getDiasFolgas() {
        return diasFolgas;
    }

    public void setDiasFolgas(Double diasFolgas) {
        this.diasFolgas = diasFolgas;
    }

    public Double getDiasUteis() {
        return diasUteis;
    }

    public void setDiasUteis(Double diasUteis) {
        this.diasUteis = diasUteis;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FolhaCompPosterior> getMovs() {
        return movs;
    }

    public void setMovs(List<FolhaCompPosterior> movs) {
        this.movs = movs;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares keys only. A header whose identificador is still null equals no other instance,
        // even an unsaved copy with the same fields.
        if (!(obj instanceof ApuracaoFolhaCompPosterior) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoFolhaCompPosterior) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, and otherwise the hash of the Long key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, or "null" before persist.
        return String.valueOf(identificador);
    }
}

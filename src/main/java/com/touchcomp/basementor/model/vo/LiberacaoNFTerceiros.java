/*
 * Maps a LIBERACAO_NF_TERCEIROS row that ties a NotaFiscalTerceiros to a ConferenciaNFTerceiros,
 * to LiberacaoNFTerceirosFinanceiro, LiberacaoNFTerceirosFiscal and LiberacaoNFTerceirosQualidade
 * records, and to a list of LogLiberacaoNotaTerceiros entries. Only the Financeiro and Fiscal
 * records and the log list follow this entity through cascaded saves and deletes; the other
 * references must be persisted separately. The three release entities also keep a liberacaoNota
 * reference back to this one in their own tables, so each direction is a separate foreign key that
 * callers set explicitly. Equality and hashing use the sequence identifier only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LIBERACAO_NF_TERCEIROS")
public class LiberacaoNFTerceiros implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1: each insert pulls a single value from GEN_LIBERACAO_NF_TERCEIROS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_NF_TERCEIROS")
    @SequenceGenerator(name = "GEN_LIBERACAO_NF_TERCEIROS", sequenceName = "GEN_LIBERACAO_NF_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_NF_TERCEIROS")
    private Long identificador;

    /**
     * Stored in ID_LIBERACAO_ESTOQUE and typed as ConferenciaNFTerceiros; not cascaded, so the
     * referenced row must exist before this one is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_ESTOQUE")
    private ConferenciaNFTerceiros liberacaoEstoque;

    /**
     * Cascade ALL: persisting, merging or removing this entity does the same to the
     * LiberacaoNFTerceirosFinanceiro; with no orphanRemoval, nulling the field leaves that row in
     * place.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_LIBERACAO_FINANCEIRA")
    private LiberacaoNFTerceirosFinanceiro liberacaoFinanceira;

    /**
     * Cascades like liberacaoFinanceira; the LiberacaoNFTerceirosFiscal row is removed with this
     * entity but not when the field is cleared.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_LIBERACAO_FISCAL")
    private LiberacaoNFTerceirosFiscal liberacaoFiscal;

    /**
     * Many-to-one without cascade, unlike the two links above: the LiberacaoNFTerceirosQualidade
     * is saved and deleted on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_QUALIDADE")
    private LiberacaoNFTerceirosQualidade liberacaoQualidade;

    /**
     * LogLiberacaoNotaTerceiros.liberacaoNota owns the foreign key; log entries are cascaded and
     * deleted when removed from this list.
     */
    @OneToMany(mappedBy = "liberacaoNota", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LogLiberacaoNotaTerceiros> logLiberacao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private NotaFiscalTerceiros notaTerceiros;

    /**
     * Column holds at most 100 characters.
     */
    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConferenciaNFTerceiros getLiberacaoEstoque() {
        return liberacaoEstoque;
    }

    public void setLiberacaoEstoque(ConferenciaNFTerceiros liberacaoEstoque) {
        this.liberacaoEstoque = liberacaoEstoque;
    }

    public LiberacaoNFTerceirosFinanceiro getLiberacaoFinanceira() {
        return liberacaoFinanceira;
    }

    public void setLiberacaoFinanceira(LiberacaoNFTerceirosFinanceiro liberacaoFinanceira) {
        this.liberacaoFinanceira = liberacaoFinanceira;
    }

    public LiberacaoNFTerceirosFiscal getLiberacaoFiscal() {
        return liberacaoFiscal;
    }

    public void setLiberacaoFiscal(LiberacaoNFTerceirosFiscal liberacaoFiscal) {
        this.liberacaoFiscal = liberacaoFiscal;
    }

    public LiberacaoNFTerceirosQualidade getLiberacaoQualidade() {
        return liberacaoQualidade;
    }

    public void setLiberacaoQualidade(LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
    }

    public List<LogLiberacaoNotaTerceiros> getLogLiberacao() {
        return logLiberacao;
    }

    public void setLogLiberacao(List<LogLiberacaoNotaTerceiros> logLiberacao) {
        this.logLiberacao = logLiberacao;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false whenever this identifier is null, even for an unsaved copy with identical
        // fields.
        if (!(obj instanceof LiberacaoNFTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoNFTerceiros) obj).getIdentificador());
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

/*
 * Maps one row of AVALIADOR_EXP_FORMULAS: a coded, described formula with an application
 * condition. Both the formula and the condition are stored as large text and kept only as strings;
 * this class neither parses nor evaluates them. The row also has an ativo flag and lazy links to
 * an AvaliadorExpressoes and a TabelaPrecoBase. A version timestamp guards concurrent edits,
 * equality rests on the sequence id, and toString shows the description.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "AVALIADOR_EXP_FORMULAS")
public class AvaliadorExpFormulas implements InterfaceVO, Serializable {

    /**
     * The id is annotated on the field, so field access applies; allocationSize 1 draws one
     * sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AVALIADOR_EXP_FORMULAS")
    @SequenceGenerator(name = "GEN_AVALIADOR_EXP_FORMULAS", sequenceName = "GEN_AVALIADOR_EXP_FORMULAS", allocationSize = 1)
    @Column(name = "ID_AVALIADOR_EXP_FORMULAS")
    private Long identificador;

    /**
     * Nullable wrapper, so an unset flag reads as null, not 0.
     */
    private Short ativo;

    /**
     * Separate from the generated identificador; this mapping declares no uniqueness for it.
     */
    private Integer codigo;

    /**
     * Large-object text, with no length cap from the mapping.
     */
    @Lob
    private String condAplicacao;

    /**
     * Updated by the provider on each write. Saving with a stale value fails with an
     * optimistic-lock error instead of overwriting another edit.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * Stored as large text, like condAplicacao.
     */
    @Lob
    private String formula;

    /**
     * This side owns the link; the AvaliadorExpressoes is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
    private AvaliadorExpressoes avaliadorExpressoes;

    /**
     * Loaded lazily; reading it after the persistence context has closed may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_BASE")
    private TabelaPrecoBase tabelaPrecoBase;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getCondAplicacao() {
        return condAplicacao;
    }

    public void setCondAplicacao(String condAplicacao) {
        this.condAplicacao = condAplicacao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    /**
     * Same object, or same non-null id; a formula that has not been persisted equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvaliadorExpFormulas) || identificador == null) {
            return false;
        }
        return identificador.equals(((AvaliadorExpFormulas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes; a null id gives 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which is null if it has not been set.
        return descricao;
    }
}

/*
 * Maps OBSERVACAO_LIVRO_FISCAL as a JPA entity that ties large-text content to a LivroFiscal and
 * an ObsFaturamento through lazy many-to-one joins. It owns two child lists,
 * OutrasObrigLivroFiscal and TokenObsLivroFiscal. Both lists cascade every lifecycle operation and
 * delete entries removed from them, so saving or deleting this entity carries its children along.
 * Equality and hashing use only the sequence-generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OBSERVACAO_LIVRO_FISCAL")
public class ObservacaoLivroFiscal implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert takes one sequence value with no in-memory block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBSERVACAO_LIVRO_FISCAL")
    @SequenceGenerator(name = "GEN_OBSERVACAO_LIVRO_FISCAL", sequenceName = "GEN_OBSERVACAO_LIVRO_FISCAL", allocationSize = 1)
    @Column(name = "ID_OBSERVACAO_LIVRO_FISCAL")
    private Long identificador;

    /**
     * Large-object text column with no length bound here.
     */
    @Lob
    private String conteudo;

    /**
     * Lazy link to the shared ObsFaturamento row, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBS_FATURAMENTO")
    private ObsFaturamento obsFaturamento;

    /**
     * Foreign key owned by OutrasObrigLivroFiscal's observacaoLivroFiscal field, which must be set
     * on each child added here. Cascade ALL propagates persist, merge and remove. orphanRemoval
     * deletes any child taken out of the list.
     */
    @OneToMany(mappedBy = "observacaoLivroFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OutrasObrigLivroFiscal> outrasObrigLivroFiscal = new ArrayList<>();

    /**
     * The mappedBy name here is obsLivroFiscal, unlike the list above, so TokenObsLivroFiscal must
     * expose that exact field. It follows the same cascade and orphan-removal rules.
     */
    @OneToMany(mappedBy = "obsLivroFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TokenObsLivroFiscal> tokens = new ArrayList<>();

    /**
     * Lazy join through ID_LIVRO_FISCAL. Many observations may point at one LivroFiscal.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIVRO_FISCAL")
    private LivroFiscal livroFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public List<OutrasObrigLivroFiscal> getOutrasObrigLivroFiscal() {
        return outrasObrigLivroFiscal;
    }

    public void setOutrasObrigLivroFiscal(List<OutrasObrigLivroFiscal> outrasObrigLivroFiscal) {
        this.outrasObrigLivroFiscal = outrasObrigLivroFiscal;
    }

    public List<TokenObsLivroFiscal> getTokens() {
        return tokens;
    }

    public void setTokens(List<TokenObsLivroFiscal> tokens) {
        this.tokens = tokens;
    }

    public LivroFiscal getLivroFiscal() {
        return livroFiscal;
    }

    public void setLivroFiscal(LivroFiscal livroFiscal) {
        this.livroFiscal = livroFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance is equal only to itself. Otherwise the ids are compared through the
        // getter.
        if (!(obj instanceof ObservacaoLivroFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObservacaoLivroFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until an id exists, then the Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before saving.
        return String.valueOf(identificador);
    }
}

/*
 * Maps one row of PARAMETRIZACAO_CTB_PRODUTO, which ties a Produto to a
 * ParametrizacaoCtbRequisicao, each through its own foreign-key column. The identifier comes from
 * a database sequence. equals, hashCode and toString all work from that identifier alone, so two
 * instances count as the same only once the row has been given an id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "PARAMETRIZACAO_CTB_PRODUTO")
public class ParametrizacaoCtbProduto implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw exactly one value from the sequence, so the database
     * sequence has to step by 1 for generated ids to match its values.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAMETRIZACAO_CTB_PRODUTO")
    @SequenceGenerator(name = "GEN_PARAMETRIZACAO_CTB_PRODUTO", sequenceName = "GEN_PARAMETRIZACAO_CTB_PRODUTO", allocationSize = 1)
    @Column(name = "ID_PARAMETRIZACAO_CTB_PRODUTO")
    private Long identificador;

    /**
     * LAZY is a hint to load the referenced Produto only on first access rather than with this
     * row, so reading it outside an open persistence context is not guaranteed to work.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_CTB_REQUISICAO")
    private ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public ParametrizacaoCtbRequisicao getParametrizacaoCtbRequisicao() {
        return parametrizacaoCtbRequisicao;
    }

    public void setParametrizacaoCtbRequisicao(ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao) {
        this.parametrizacaoCtbRequisicao = parametrizacaoCtbRequisicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with no id is equal only to itself, which the check above covers, so two
        // unsaved rows with identical references are never equal.
        if (!(obj instanceof ParametrizacaoCtbProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoCtbProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the sequence assigns
        // one; an instance put in a hash set before that is then not found by contains.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null" instead of throwing.
        return String.valueOf(identificador);
    }
}

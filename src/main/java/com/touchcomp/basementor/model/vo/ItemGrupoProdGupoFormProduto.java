/*
 * Maps one row of ITE_GRU_PROD_GUPO_FORM_PROD, linking a GrupoCaractFormulacao to a GrupoProdutos
 * with a Double quantity, a NaturezaRequisicao and a Short flag. The references are lazy
 * many-to-one links, loaded on first access. It has the same fields as ItemGradeGrupoFormProduto
 * minus the GradeCor link, in its own table with its own sequence. Identity, hashing and text form
 * use only the sequence-assigned id.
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
@Table(name = "ITE_GRU_PROD_GUPO_FORM_PROD")
public class ItemGrupoProdGupoFormProduto implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 there is one sequence call per insert; identificador stays null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_GRU_PROD_GUPO_FORM_PROD")
    @SequenceGenerator(name = "GEN_ITE_GRU_PROD_GUPO_FORM_PROD", sequenceName = "GEN_ITE_GRU_PROD_GUPO_FORM_PROD", allocationSize = 1)
    @Column(name = "ID_ITE_GRU_PROD_GUPO_FORM_PROD")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CARACT_FORMULACAO")
    private GrupoCaractFormulacao grupoCaractFormulacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PRODUTOS")
    private GrupoProdutos grupoProdutos;

    /**
     * Nullable Double; a null read into a primitive double throws NullPointerException.
     */
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * The Short wrapper means an unset flag stays null rather than 0.
     */
    private Short naoRequisitarAutomatico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoCaractFormulacao getGrupoCaractFormulacao() {
        return grupoCaractFormulacao;
    }

    public void setGrupoCaractFormulacao(GrupoCaractFormulacao grupoCaractFormulacao) {
        this.grupoCaractFormulacao = grupoCaractFormulacao;
    }

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Short getNaoRequisitarAutomatico() {
        return naoRequisitarAutomatico;
    }

    public void setNaoRequisitarAutomatico(Short naoRequisitarAutomatico) {
        this.naoRequisitarAutomatico = naoRequisitarAutomatico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance is equal only to itself; once saved, two objects with id 8 are
        // equal.
        if (!(obj instanceof ItemGrupoProdGupoFormProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemGrupoProdGupoFormProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while identificador is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // "null" before saving, otherwise the id digits.
        return String.valueOf(identificador);
    }
}

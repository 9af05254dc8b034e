/*
 * Maps DE_PARA_ITENS_NOTA_PROPRIA rows that link a client, a code and a description to a product,
 * a fiscal model and an operation nature. All four links are lazily fetched, and the key comes
 * from its own sequence. equals and hashCode use that key, while toString returns the description.
 * Two rows with identical codes and links therefore stay distinct once they have different ids.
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
@Table(name = "DE_PARA_ITENS_NOTA_PROPRIA")
public class DeParaItensNotaPropria implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_ITENS_NOTA_PROPRIA")
    @SequenceGenerator(name = "GEN_DE_PARA_ITENS_NOTA_PROPRIA", sequenceName = "GEN_DE_PARA_ITENS_NOTA_PROPRIA", allocationSize = 1)
    @Column(name = "ID_DE_PARA_ITENS_NOTA_PROPRIA")
    private Long identificador;

    /**
     * Lazy, so the client may be loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    /**
     * The length of 100 is the declared column size used by schema generation. Nothing in this
     * class enforces it.
     */
    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Lazy like the other links; the product is read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, only the same reference compares equal. Otherwise the ids must match.
        if (!(obj instanceof DeParaItensNotaPropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaItensNotaPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and is derived from the id afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description rather than the key, so it yields null until a description is
        // set.
        return descricao;
    }
}

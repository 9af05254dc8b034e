/*
 * Stores one planning line in table PLA_PRO_LIN_PRO_PRE_CON_PRO: a lazy GradeCor, a partner
 * Pessoa, two Short send flags, several Double quantities, a text note and a cascaded list of
 * ItemPlanejProdLinProdPrevConsProd children. The quantities are plain stored values; nothing here
 * derives one from another, so callers must keep them consistent. Only qtdeFalta is transient, and
 * it lives only in memory. Identity follows the sequence-generated id, as in the other entities.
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
import javax.persistence.Transient;

@Entity
@Table(name = "PLA_PRO_LIN_PRO_PRE_CON_PRO")
public class PlanejProdLinProdPrevConsProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLA_PRO_LIN_PRO_PRE_CON_PRO")
    @SequenceGenerator(name = "GEN_PLA_PRO_LIN_PRO_PRE_CON_PRO", sequenceName = "GEN_PLA_PRO_LIN_PRO_PRE_CON_PRO", allocationSize = 1)
    @Column(name = "ID_PLA_PRO_LIN_PRO_PRE_CON_PRO")
    private Long identificador;

    /**
     * Short flags with no values defined here, and null until set, so callers comparing them must
     * handle null before unboxing.
     */
    private Short enviarParaCompras;

    private Short enviarParaReserva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * The child's planejProdLinProdPrevConsProd field owns the link and must point to this record.
     * cascade ALL saves the children with the parent, and orphanRemoval deletes a child's row once
     * it leaves the list and the change is flushed.
     */
    @OneToMany(mappedBy = "planejProdLinProdPrevConsProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanejProdLinProdPrevConsProd> itemPlanejProdLinProdPrevConsProd = new ArrayList<>();

    /**
     * Lob text, not limited to a column length.
     */
    @Lob
    private String observacao;

    /**
     * Lazy Pessoa stored in ID_PARCEIRO; reading it outside an open persistence context may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARCEIRO")
    private Pessoa parceiro;

    /**
     * Here pontoEstoque is a string of up to 100 characters, while PlanejProdSobEncPrevConsProd
     * stores it as a Double. Values cannot move between the two without conversion.
     */
    @Column(length = 100)
    private String pontoEstoque;

    /**
     * These Double quantities map to nullable columns: null and 0.0 are different states, and
     * unboxing a null throws NullPointerException.
     */
    private Double qtdCompra;

    private Double qtdReserva;

    /**
     * Transient: never written to or read from the database, so it is null after every load and
     * must be recomputed by whoever needs it. Typed as Number, so it may hold an Integer, Double
     * or BigDecimal, and readers convert with a call such as doubleValue().
     */
    @Transient
    private Number qtdeFalta;

    private Double qtdePrevProducao;

    private Double qtdeSaldo;

    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getEnviarParaCompras() {
        return enviarParaCompras;
    }

    public void setEnviarParaCompras(Short enviarParaCompras) {
        this.enviarParaCompras = enviarParaCompras;
    }

    public Short getEnviarParaReserva() {
        return enviarParaReserva;
    }

    public void setEnviarParaReserva(Short enviarParaReserva) {
        this.enviarParaReserva = enviarParaReserva;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public List<ItemPlanejProdLinProdPrevConsProd> getItemPlanejProdLinProdPrevConsProd() {
        return itemPlanejProdLinProdPrevConsProd;
    }

    public void setItemPlanejProdLinProdPrevConsProd(List<ItemPlanejProdLinProdPrevConsProd> itemPlanejProdLinProdPrevConsProd) {
        this.itemPlanejProdLinProdPrevConsProd = itemPlanejProdLinProdPrevConsProd;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getParceiro() {
        return parceiro;
    }

    public void setParceiro(Pessoa parceiro) {
        this.parceiro = parceiro;
    }

    public String getPontoEstoque() {
        return pontoEstoque;
    }

    public void setPontoEstoque(String pontoEstoque) {
        this.pontoEstoque = pontoEstoque;
    }

    public Double getQtdCompra() {
        return qtdCompra;
    }

    public void setQtdCompra(Double qtdCompra) {
        this.qtdCompra = qtdCompra;
    }

    public Double getQtdReserva() {
        return qtdReserva;
    }

    public void setQtdReserva(Double qtdReserva) {
        this.qtdReserva = qtdReserva;
    }

    /**
     * Returns whatever Number was set, without conversion, or null.
     */
    public Number getQtdeFalta() {
        return qtdeFalta;
    }

    public void setQtdeFalta(Number qtdeFalta) {
        this.qtdeFalta = qtdeFalta;
    }

    public Double getQtdePrevProducao() {
        return qtdePrevProducao;
    }

    public void setQtdePrevProducao(Double qtdePrevProducao) {
        this.qtdePrevProducao = qtdePrevProducao;
    }

    public Double getQtdeSaldo() {
        return qtdeSaldo;
    }

    public void setQtdeSaldo(Double qtdeSaldo) {
        this.qtdeSaldo = qtdeSaldo;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances with id 4 are equal; an instance with a null id equals only itself.
        if (!(obj instanceof PlanejProdLinProdPrevConsProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanejProdLinProdPrevConsProd) obj).getIdentificador());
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

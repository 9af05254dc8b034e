/*
 * Maps one row of ITEM_MATER_CEL_COT_VENDAS to a JPA entity. The row holds a quantity, a total, a
 * unit value, a free-text note and a lazy link to a GradeCor row. Nothing here works out valor
 * from quantidade and valorUnitario, so each one is set on its own. Identity rests only on the
 * sequence-generated identificador, which equals, hashCode and toString all read.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_MATER_CEL_COT_VENDAS")
public class ItemMaterialCelCotVendas implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_ITEM_MATER_CEL_COT_VENDAS. With allocationSize 1 the id
     * in memory matches the database sequence, at one sequence call per new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MATER_CEL_COT_VENDAS")
    @SequenceGenerator(name = "GEN_ITEM_MATER_CEL_COT_VENDAS", sequenceName = "GEN_ITEM_MATER_CEL_COT_VENDAS", allocationSize = 1)
    @Column(name = "ID_ITEM_MATER_CEL_COT_VENDAS")
    private Long identificador;

    /**
     * The link is lazy, so loading the item runs no query for GradeCor until getGradeCor is used.
     * The column may hold null, since a ManyToOne is optional by JPA default.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @Lob
    private String observacao;

    private Double quantidade;

    private Double valor;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item, whose identificador is null, equals only itself, so two new items with
        // the same values stay distinct. instanceof also accepts subclasses, such as lazy proxies.
        if (!(obj instanceof ItemMaterialCelCotVendas) || identificador == null) {
            return false;
        }
        // The other side is read through its getter and not its field, so a Hibernate proxy
        // returns its own id.
        return identificador.equals(((ItemMaterialCelCotVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null. Equal ids give equal hashes, which
        // keeps this in line with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}

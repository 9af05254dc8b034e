/*
 * JPA entity for PREV_VENDAS_PRODU_SUB_ESPEC that pairs a SubEspecie with a quantity, a unit value
 * and a total value. It holds no reference to a parent, and equality rests on the
 * sequence-generated identificador.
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
@Table(name = "PREV_VENDAS_PRODU_SUB_ESPEC")
public class PrevVendasProdutoSubEspecie implements InterfaceVO, Serializable {

    /**
     * One value per insert from sequence GEN_PREV_VENDAS_PRODU_SUB_ESPEC. The id is null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREV_VENDAS_PRODU_SUB_ESPEC")
    @SequenceGenerator(name = "GEN_PREV_VENDAS_PRODU_SUB_ESPEC", sequenceName = "GEN_PREV_VENDAS_PRODU_SUB_ESPEC", allocationSize = 1)
    @Column(name = "ID_PREV_VENDAS_PRODU_SUB_ESPEC")
    private Long identificador;

    /**
     * quantidade, valorUnitario and valorTotal are each set on their own, and the class computes
     * none of them from the others. For example, quantidade 3 and valorUnitario 10 leave
     * valorTotal at whatever was last set, not at 30.
     */
    private Double quantidade;

    /**
     * Loaded lazily through foreign key ID_SUB_ESPECIE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_ESPECIE")
    private SubEspecie subEspecie;

    private Double valorTotal;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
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
        // An unsaved instance equals only itself. Saved instances compare by identificador.
        if (!(obj instanceof PrevVendasProdutoSubEspecie) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevVendasProdutoSubEspecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, so the hash shifts when the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" before persist.
        return String.valueOf(identificador);
    }
}

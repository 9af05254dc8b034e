/*
 * Maps DIAGNOSTICO_OS_ATIVO_ITENS through JPA, recording a Double quantidade against one GradeCor
 * and one ItemPedidoAlmoxarifado, both reached through lazy many-to-one links. The class performs
 * no calculation and stores what callers set. Identity for equals and hashCode depends only on
 * identificador.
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
@Table(name = "DIAGNOSTICO_OS_ATIVO_ITENS")
public class DiagnosticoOSAtivoItens implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DIAGNOSTICO_OS_ATIVO_ITENS")
    @SequenceGenerator(name = "GEN_DIAGNOSTICO_OS_ATIVO_ITENS", sequenceName = "GEN_DIAGNOSTICO_OS_ATIVO_ITENS", allocationSize = 1)
    @Column(name = "ID_DIAGNOSTICO_OS_ATIVO_ITENS")
    private Long identificador;

    /**
     * The foreign key is ID_GRADE_COR on this table, so several rows can point to the same
     * GradeCor. LAZY means it may not be loaded until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * The key in ID_ITEM_PEDIDO_ALMOXARIFADO lets many rows share one ItemPedidoAlmoxarifado, and
     * loading of that item is likewise lazy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO_ALMOXARIFADO")
    private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;

    /**
     * quantidade is a boxed Double, so null is a separate state from 0.0. No sign or range check
     * is applied here.
     */
    private Double quantidade;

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

    public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
        return itemPedidoAlmoxarifado;
    }

    public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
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
        // Rows with the same GradeCor, item and quantity stay unequal unless their identificador
        // values match.
        if (!(obj instanceof DiagnosticoOSAtivoItens) || identificador == null) {
            return false;
        }
        return identificador.equals(((DiagnosticoOSAtivoItens) obj).getIdentificador());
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

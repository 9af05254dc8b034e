/*
 * Maps one GRADE_ITEM_PEDIDO_ALMOX row: a quantity for a GradeCor within an
 * ItemPedidoAlmoxarifado, with lazy links to an AtendPedidoAlmoxItemGrade and to a second GradeCor
 * kept as gradeCorOriginal. Nothing cascades, so every referenced entity must be saved before this
 * row is flushed. Identity follows identificador only.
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
@Table(name = "GRADE_ITEM_PEDIDO_ALMOX")
public class GradeItemPedidoAlmoxarifado implements InterfaceVO, Serializable {

    /**
     * One value from GEN_GRADE_ITEM_PEDIDO_ALMOX per insert; the id is null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_PEDIDO_ALMOX")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_PEDIDO_ALMOX", sequenceName = "GEN_GRADE_ITEM_PEDIDO_ALMOX", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_PEDIDO_ALMOX")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATEND_PED_ALMOX_ITEM_GRADE")
    private AtendPedidoAlmoxItemGrade atendimentoPedAlmoxItemGrade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Same GradeCor type as gradeCor but its own column ID_GRADE_COR_ORIGINAL; setting one never
     * changes the other, so changing gradeCor leaves this value as it was.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR_ORIGINAL")
    private com.touchcomp.basementor.model.vo.GradeCor gradeCorOriginal;

    /**
     * Nullable Double; null means no quantity was set, not zero.
     */
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO_ALMOXARIFADO")
    private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedidoAlmoxItemGrade getAtendimentoPedAlmoxItemGrade() {
        return atendimentoPedAlmoxItemGrade;
    }

    public void setAtendimentoPedAlmoxItemGrade(AtendPedidoAlmoxItemGrade atendimentoPedAlmoxItemGrade) {
        this.atendimentoPedAlmoxItemGrade = atendimentoPedAlmoxItemGrade;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public com.touchcomp.basementor.model.vo.GradeCor getGradeCorOriginal() {
        return gradeCorOriginal;
    }

    public void setGradeCorOriginal(com.touchcomp.basementor.model.vo.GradeCor gradeCorOriginal) {
        this.gradeCorOriginal = gradeCorOriginal;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
        return itemPedidoAlmoxarifado;
    }

    public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id fails every comparison except with itself.
        if (!(obj instanceof GradeItemPedidoAlmoxarifado) || identificador == null) {
            return false;
        }
        // Getter access lets a Hibernate proxy be compared by its id; ids 3 and 4 give false.
        return identificador.equals(((GradeItemPedidoAlmoxarifado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id; the hash changes at persist, so avoid hash sets of unsaved instances.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id only.
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for table GRU_ATE_PED_ALM_PRE_FAT_TRA whose only data is a lazy link to one
 * PreFaturamentoNFItemGrade row. Identity, equality and toString all come from the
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
@Table(name = "GRU_ATE_PED_ALM_PRE_FAT_TRA")
public class GrupoAtendPedidoAlmoxPreFatTransf implements InterfaceVO, Serializable {

    /**
     * Assigned one value at a time from GEN_GRU_ATE_PED_ALM_PRE_FAT_TRA at persist time, and null
     * before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRU_ATE_PED_ALM_PRE_FAT_TRA")
    @SequenceGenerator(name = "GEN_GRU_ATE_PED_ALM_PRE_FAT_TRA", sequenceName = "GEN_GRU_ATE_PED_ALM_PRE_FAT_TRA", allocationSize = 1)
    @Column(name = "ID_GRU_ATE_PED_ALM_PRE_FAT_TRA")
    private Long identificador;

    /**
     * The column is ID_PRE_FATURAMENTO_NF, but the mapped type is PreFaturamentoNFItemGrade. It is
     * loaded lazily, on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_FATURAMENTO_NF")
    private PreFaturamentoNFItemGrade preFaturamentoNF;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PreFaturamentoNFItemGrade getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setPreFaturamentoNF(PreFaturamentoNFItemGrade preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, with a null id, is equal to nothing but itself.
        if (!(obj instanceof GrupoAtendPedidoAlmoxPreFatTransf) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoAtendPedidoAlmoxPreFatTransf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the id exists and the Long's hash after, so the value shifts at persist
        // time.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null". Id 15 gives "15".
        return String.valueOf(identificador);
    }
}

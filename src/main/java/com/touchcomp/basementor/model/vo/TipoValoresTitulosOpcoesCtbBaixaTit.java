/*
 * JPA entity mapped to TIP_VAL_TIT_OPC_CTB_BAI_TIT whose row holds only its own sequence-generated
 * key and a lazy link to one TipoValoresTitulos. Equality, hash and text all come from
 * identificador alone, so instances are compared by database identity and not by the link they
 * carry.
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
@Table(name = "TIP_VAL_TIT_OPC_CTB_BAI_TIT")
public class TipoValoresTitulosOpcoesCtbBaixaTit implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider draw one sequence value per insert, so each new row's
     * key is the next value of GEN_TIP_VAL_TIT_OPC_CTB_BAI_TIT rather than part of a block
     * reserved ahead.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIP_VAL_TIT_OPC_CTB_BAI_TIT")
    @SequenceGenerator(name = "GEN_TIP_VAL_TIT_OPC_CTB_BAI_TIT", sequenceName = "GEN_TIP_VAL_TIT_OPC_CTB_BAI_TIT", allocationSize = 1)
    @Column(name = "ID_TIP_VAL_TIT_OPC_CTB_BAI_TIT")
    private Long identificador;

    /**
     * Loaded on first access; many rows may hold the same TipoValoresTitulos in
     * ID_TIPO_VALORES_TITULOS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_VALORES_TITULOS")
    private TipoValoresTitulos tipoValoresTitulos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoValoresTitulos getTipoValoresTitulos() {
        return tipoValoresTitulos;
    }

    public void setTipoValoresTitulos(TipoValoresTitulos tipoValoresTitulos) {
        this.tipoValoresTitulos = tipoValoresTitulos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with no key yet equals only itself, so two unsaved rows are never equal even
        // when they point to the same TipoValoresTitulos.
        if (!(obj instanceof TipoValoresTitulosOpcoesCtbBaixaTit) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoValoresTitulosOpcoesCtbBaixaTit) obj).getIdentificador());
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

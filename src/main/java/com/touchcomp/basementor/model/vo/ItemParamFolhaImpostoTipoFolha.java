/*
 * Persistent row of ITE_PAR_FOLH_IMPO_TIPO_FOLH whose only data is a lazily loaded link to a
 * TipoPagamentoFolha, kept in the field tipoFolha and the column ID_TIPO_FOLHA. A sequence
 * supplies the id on insert, and equals, hashCode and toString all use that id.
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
@Table(name = "ITE_PAR_FOLH_IMPO_TIPO_FOLH")
public class ItemParamFolhaImpostoTipoFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_PAR_FOLH_IMPO_TIPO_FOLH")
    @SequenceGenerator(name = "GEN_ITE_PAR_FOLH_IMPO_TIPO_FOLH", sequenceName = "GEN_ITE_PAR_FOLH_IMPO_TIPO_FOLH", allocationSize = 1)
    @Column(name = "ID_ITE_PAR_FOLH_IMPO_TIPO_FOLH")
    private Long identificador;

    /**
     * Lazy: the referenced TipoPagamentoFolha row is read only when first accessed inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FOLHA")
    private TipoPagamentoFolha tipoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoPagamentoFolha getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(TipoPagamentoFolha tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false whenever this id is null, so unsaved rows are distinct even from each
        // other. Once saved, two instances with the same id are equal.
        if (!(obj instanceof ItemParamFolhaImpostoTipoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParamFolhaImpostoTipoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the first persist.
        return String.valueOf(identificador);
    }
}

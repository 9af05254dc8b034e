/*
 * Maps table CONTR_CONS_VIAGEM_CONSUMOS to a JPA entity that links one ConsumoAtivo through column
 * ID_CONSUMO_ATIVO, with its key from sequence GEN_CONTR_CONS_VIAGEM_CONSUMOS. Equality, hash and
 * text form use only this entity's own key, not the linked ConsumoAtivo.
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
@Table(name = "CONTR_CONS_VIAGEM_CONSUMOS")
public class ContrConsViagemConsumos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTR_CONS_VIAGEM_CONSUMOS")
    @SequenceGenerator(name = "GEN_CONTR_CONS_VIAGEM_CONSUMOS", sequenceName = "GEN_CONTR_CONS_VIAGEM_CONSUMOS", allocationSize = 1)
    @Column(name = "ID_CONTR_CONS_VIAGEM_CONSUMOS")
    private Long identificador;

    /**
     * Many of these rows may point to the same ConsumoAtivo. No cascade is set, so the
     * ConsumoAtivo must already be persisted before this row is saved, and deleting this row
     * leaves it in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSUMO_ATIVO")
    private ConsumoAtivo consumoAtivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConsumoAtivo getConsumoAtivo() {
        return consumoAtivo;
    }

    public void setConsumoAtivo(ConsumoAtivo consumoAtivo) {
        this.consumoAtivo = consumoAtivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContrConsViagemConsumos) || identificador == null) {
            return false;
        }
        // Two rows pointing to the same ConsumoAtivo are still unequal when their own keys differ,
        // for example 3 and 4.
        return identificador.equals(((ContrConsViagemConsumos) obj).getIdentificador());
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

/*
 * Persists a Double amount for a ComponenteFrete within a DocAntTransporteCTe as a row of
 * ITEM_CTE_DOC_ANT. The class only carries data, and both links are lazy many-to-one references.
 * Equality, hash and text form depend on the sequence-generated key alone, so two rows with
 * identical values but different keys stay distinct.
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
@Table(name = "ITEM_CTE_DOC_ANT")
public class ItemCteDocAnt implements InterfaceVO, Serializable {

    /**
     * Filled from sequence GEN_ITEM_CTE_DOC_ANT, one value per insert with allocationSize 1. The
     * key is null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CTE_DOC_ANT")
    @SequenceGenerator(name = "GEN_ITEM_CTE_DOC_ANT", sequenceName = "GEN_ITEM_CTE_DOC_ANT", allocationSize = 1)
    @Column(name = "ID_ITEM_CTE_DOC_ANT")
    private Long identificador;

    /**
     * This is a nullable wrapper, so null means no amount was set, which differs from 0.0. Nothing
     * here rounds or checks it.
     */
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPONENTE_FRETE")
    private ComponenteFrete componenteFrete;

    /**
     * The parent link goes through ID_DOC_ANT_TRANSPORTE_C_TE. It is lazy, so reading the parent's
     * fields may need an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DOC_ANT_TRANSPORTE_C_TE")
    private DocAntTransporteCTe docAntTransporteCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public DocAntTransporteCTe getDocAntTransporteCTe() {
        return docAntTransporteCTe;
    }

    public void setDocAntTransporteCTe(DocAntTransporteCTe docAntTransporteCTe) {
        this.docAntTransporteCTe = docAntTransporteCTe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key only the same instance matches, and two distinct new items never count
        // as equal.
        if (!(obj instanceof ItemCteDocAnt) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCteDocAnt) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" before the entity is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps INTEG_RECISAO_CONT_INTER as an entity that records one lazy reference to a Convocacao under
 * a sequence-generated id. equals, hashCode and toString are all keyed on that id.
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
@Table(name = "INTEG_RECISAO_CONT_INTER")
public class IntegracaoRecisaoContIntermitente implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes every insert draw one value from GEN_INTEG_RECISAO_CONT_INTER.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEG_RECISAO_CONT_INTER")
    @SequenceGenerator(name = "GEN_INTEG_RECISAO_CONT_INTER", sequenceName = "GEN_INTEG_RECISAO_CONT_INTER", allocationSize = 1)
    @Column(name = "ID_INTEG_RECISAO_CONT_INTER")
    private Long identificador;

    /**
     * Lazy and not cascaded, so the Convocacao must already be persistent when this row is saved.
     * Several rows may point at the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVOCACAO")
    private Convocacao convocacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Convocacao getConvocacao() {
        return convocacao;
    }

    public void setConvocacao(Convocacao convocacao) {
        this.convocacao = convocacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances equal only themselves.
        if (!(obj instanceof IntegracaoRecisaoContIntermitente) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoRecisaoContIntermitente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, so the hash changes on the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null".
        return String.valueOf(identificador);
    }
}

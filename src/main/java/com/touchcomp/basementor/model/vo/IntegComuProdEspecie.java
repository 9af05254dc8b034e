/*
 * Maps one row of INTEG_COMU_PROD_ESPECIE, pairing a sequence-generated key with a lazily loaded
 * Especie. Rows are attached to an IntegracaoComunicadoProducao through its especies list. That
 * list's join column ID_INTEGRACAO_COMUNICADO_PRODUC is written from the owning side, so this
 * class needs no back reference. equals and hashCode rest on the key alone.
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
@Table(name = "INTEG_COMU_PROD_ESPECIE")
public class IntegComuProdEspecie implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEG_COMU_PROD_ESPECIE")
    @SequenceGenerator(name = "GEN_INTEG_COMU_PROD_ESPECIE", sequenceName = "GEN_INTEG_COMU_PROD_ESPECIE", allocationSize = 1)
    @Column(name = "ID_INTEG_COMU_PROD_ESPECIE")
    private Long identificador;

    /**
     * LAZY defers loading the Especie until it is first accessed, instead of loading it with this
     * row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESPECIE")
    private Especie especie;

    public IntegComuProdEspecie() {
    }

    /**
     * The key stays null here; the generator assigns it when the row is first persisted.
     */
    public IntegComuProdEspecie(Especie especie) {
        this.especie = especie;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Before saving, only the same reference matches: keys 7 and 7 give true, but 7 against
        // null gives false.
        if (!(obj instanceof IntegComuProdEspecie) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegComuProdEspecie) obj).getIdentificador());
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

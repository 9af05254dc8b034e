/*
 * Maps a row of PARAME_CTB_RPS_MOD_RPS that pairs a ModeloRPS with a ParametrizacaoCtbRPS through
 * two lazy foreign-key columns. Only the generated key takes part in equals and hashCode, and
 * toString prints that key.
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
@Table(name = "PARAME_CTB_RPS_MOD_RPS")
public class ParameCtbRPSModRps implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert, since allocationSize is 1, and the key stays null
     * until the provider persists the row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAME_CTB_RPS_MOD_RPS")
    @SequenceGenerator(name = "GEN_PARAME_CTB_RPS_MOD_RPS", sequenceName = "GEN_PARAME_CTB_RPS_MOD_RPS", allocationSize = 1)
    @Column(name = "ID_PARAME_CTB_RPS_MOD_RPS")
    private Long identificador;

    /**
     * The ModeloRPS is read from the database only when first used, which needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_RPS")
    private ModeloRPS modeloRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_CTB_RPS")
    private ParametrizacaoCtbRPS parametrizacaoCtbRPS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloRPS getModeloRps() {
        return modeloRps;
    }

    public void setModeloRps(ModeloRPS modeloRps) {
        this.modeloRps = modeloRps;
    }

    public ParametrizacaoCtbRPS getParametrizacaoCtbRPS() {
        return parametrizacaoCtbRPS;
    }

    public void setParametrizacaoCtbRPS(ParametrizacaoCtbRPS parametrizacaoCtbRPS) {
        this.parametrizacaoCtbRPS = parametrizacaoCtbRPS;
    }

    /**
     * A null key makes this return false for every other object, so new instances are never equal
     * to one another.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParameCtbRPSModRps) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParameCtbRPSModRps) obj).getIdentificador());
    }

    /**
     * The hash is 0 before the key is set and changes once it is, which affects objects placed in
     * hash-based collections before saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, such as "15", or "null" for an unsaved row.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

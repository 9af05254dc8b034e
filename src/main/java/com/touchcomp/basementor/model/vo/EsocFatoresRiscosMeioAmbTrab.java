/*
 * Maps ESO_FATO_RISC_MEIO_AMB_TRAB, pairing a generated key with a text code and a Short flag.
 * Equality and hash follow the key, but the text form is the code. Two rows with the same code and
 * different keys therefore print alike yet differ under equals.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESO_FATO_RISC_MEIO_AMB_TRAB")
public class EsocFatoresRiscosMeioAmbTrab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESO_FATO_RISC_MEIO_AMB_TRAB")
    @SequenceGenerator(name = "GEN_ESO_FATO_RISC_MEIO_AMB_TRAB", sequenceName = "GEN_ESO_FATO_RISC_MEIO_AMB_TRAB", allocationSize = 1)
    @Column(name = "ID_ESO_FATO_RISC_MEIO_AMB_TRAB")
    private Long identificador;

    /**
     * Holds up to 100 characters. This is also what toString returns.
     */
    @Column(length = 100)
    private String codigo;

    /**
     * Nullable Short, so check it for null before unboxing.
     */
    private Short informarLimiteTolerancia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getInformarLimiteTolerancia() {
        return informarLimiteTolerancia;
    }

    public void setInformarLimiteTolerancia(Short informarLimiteTolerancia) {
        this.informarLimiteTolerancia = informarLimiteTolerancia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself. Saved ones compare by key, not by code.
        if (!(obj instanceof EsocFatoresRiscosMeioAmbTrab) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocFatoresRiscosMeioAmbTrab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the code itself, so it returns null when no code is set.
        return codigo;
    }
}

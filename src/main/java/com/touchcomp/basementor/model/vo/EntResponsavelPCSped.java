/*
 * Maps a row of ENT_RESPONSAVEL_PC_SPED to a JPA entity with a codigoResponsavel string and two
 * Short values held in columns UTILIZA_ECD and UTILIZA_FCONT. It has no relations to other
 * entities. equals, hashCode and toString all work off identificador.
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
@Table(name = "ENT_RESPONSAVEL_PC_SPED")
public class EntResponsavelPCSped implements InterfaceVO, Serializable {

    /**
     * Assigned from GEN_ENT_RESPONSAVEL_PC_SPED at persist, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ENT_RESPONSAVEL_PC_SPED")
    @SequenceGenerator(name = "GEN_ENT_RESPONSAVEL_PC_SPED", sequenceName = "GEN_ENT_RESPONSAVEL_PC_SPED", allocationSize = 1)
    @Column(name = "ID_ENT_RESPONSAVEL_PC_SPED")
    private Long identificador;

    @Column(length = 100)
    private String codigoResponsavel;

    /**
     * A boxed Short, so the value may come back null; callers that unbox it must test for null
     * first.
     */
    @Column(name = "UTILIZA_ECD")
    private Short utilizaECD;

    @Column(name = "UTILIZA_FCONT")
    private Short utilizaFCont;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoResponsavel() {
        return codigoResponsavel;
    }

    public void setCodigoResponsavel(String codigoResponsavel) {
        this.codigoResponsavel = codigoResponsavel;
    }

    public Short getUtilizaECD() {
        return utilizaECD;
    }

    public void setUtilizaECD(Short utilizaECD) {
        this.utilizaECD = utilizaECD;
    }

    public Short getUtilizaFCont() {
        return utilizaFCont;
    }

    public void setUtilizaFCont(Short utilizaFCont) {
        this.utilizaFCont = utilizaFCont;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances never equal another object; only the reference check lets such an
        // instance match itself.
        if (!(obj instanceof EntResponsavelPCSped) || identificador == null) {
            return false;
        }
        return identificador.equals(((EntResponsavelPCSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode turns a null id into 0, and for persisted rows it agrees with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For an unsaved instance, String.valueOf yields the text "null" rather than throwing.
        return String.valueOf(identificador);
    }
}

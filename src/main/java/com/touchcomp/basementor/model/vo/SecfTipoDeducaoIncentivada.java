/*
 * Maps table SECF_TIPO_DEDUCAO_INCEN, holding one Short tipoPessoa code under a sequence-generated
 * id; equality, hash and text use that id alone.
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
@Table(name = "SECF_TIPO_DEDUCAO_INCEN")
public class SecfTipoDeducaoIncentivada implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_TIPO_DEDUCAO_INCEN")
    @SequenceGenerator(name = "GEN_SECF_TIPO_DEDUCAO_INCEN", sequenceName = "GEN_SECF_TIPO_DEDUCAO_INCEN", allocationSize = 1)
    @Column(name = "ID_SECF_TIPO_DEDUCAO_INCEN")
    private Long identificador;

    /**
     * Short code, null until set. Its allowed values are not defined in this class.
     */
    private Short tipoPessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfTipoDeducaoIncentivada) || identificador == null) {
            return false;
        }
        // Only a saved record with a non-null id can equal another instance. The comparison
        // ignores tipoPessoa.
        return identificador.equals(((SecfTipoDeducaoIncentivada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved record, from Objects.hashCode on a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" until the id is assigned.
        return String.valueOf(identificador);
    }
}

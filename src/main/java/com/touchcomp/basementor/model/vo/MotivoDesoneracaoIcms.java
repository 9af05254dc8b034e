/*
 * Maps a MOTIVO_DESONERACAO_ICMS row holding a code of at most two characters and a vOClass text
 * of at most 100. Equality and hashing use only the sequence-generated id, and toString prints
 * that id.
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
@Table(name = "MOTIVO_DESONERACAO_ICMS")
public class MotivoDesoneracaoIcms implements InterfaceVO, Serializable {

    /**
     * One GEN_MOTIVO_DESONERACAO_ICMS value per insert; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOTIVO_DESONERACAO_ICMS")
    @SequenceGenerator(name = "GEN_MOTIVO_DESONERACAO_ICMS", sequenceName = "GEN_MOTIVO_DESONERACAO_ICMS", allocationSize = 1)
    @Column(name = "ID_MOTIVO_DESONERACAO_ICMS")
    private Long identificador;

    /**
     * The class does not check the two-character limit, so an overlong code is only caught, if at
     * all, by the database.
     */
    @Column(name = "CODIGO", length = 2)
    private String codigo;

    /**
     * Read and written through getVOClass and setVOClass.
     */
    @Column(length = 100)
    private String vOClass;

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

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances never compare equal, even with the same codigo.
        if (!(obj instanceof MotivoDesoneracaoIcms) || identificador == null) {
            return false;
        }
        return identificador.equals(((MotivoDesoneracaoIcms) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, not the code; "null" when unsaved.
        return String.valueOf(identificador);
    }
}

/*
 * Maps one row of GRUP_TIPO_DOC_FINAN_REL_SUB, linking a TipoDoc to the GrupoTipoDocFinancRel that
 * lists it. Both links are lazy many-to-one references whose keys are stored in this table. The
 * parent field is declared after the object methods and owns the group's list. Equality, hash and
 * text form all come from identificador.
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
@Table(name = "GRUP_TIPO_DOC_FINAN_REL_SUB")
public class GrupoTipoDocFinancRelSub implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from sequence GEN_GRUP_TIPO_DOC_FINAN_REL_SUB, because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUP_TIPO_DOC_FINAN_REL_SUB")
    @SequenceGenerator(name = "GEN_GRUP_TIPO_DOC_FINAN_REL_SUB", sequenceName = "GEN_GRUP_TIPO_DOC_FINAN_REL_SUB", allocationSize = 1)
    @Column(name = "ID_GRUP_TIPO_DOC_FINAN_REL_SUB")
    private Long identificador;

    /**
     * A TipoDoc reference stored in ID_TIPO_DOC_FINANC. It is fetched lazily, only when first
     * used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC_FINANC")
    private TipoDoc tipoDocFinanc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoDoc getTipoDocFinanc() {
        return tipoDocFinanc;
    }

    public void setTipoDocFinanc(TipoDoc tipoDocFinanc) {
        this.tipoDocFinanc = tipoDocFinanc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Other types and unsaved rows are rejected, so two new rows are equal only as one object.
        if (!(obj instanceof GrupoTipoDocFinancRelSub) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoTipoDocFinancRelSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and the key's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, or "null" before saving.
        return String.valueOf(identificador);
    }

    /**
     * Fills ID_GRUPO_TIPO_DOC_FINANC_REL. The group's tiposDocFin list is mapped by this field
     * name, so it must be set for the row to join that group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_TIPO_DOC_FINANC_REL")
    private GrupoTipoDocFinancRel grupoTipoDocFinanc;

    public GrupoTipoDocFinancRel getGrupoTipoDocFinanc() {
        return grupoTipoDocFinanc;
    }

    public void setGrupoTipoDocFinanc(GrupoTipoDocFinancRel grupoTipoDocFinanc) {
        this.grupoTipoDocFinanc = grupoTipoDocFinanc;
    }
}

/*
 * Maps NCM_ALIQUOTA_UF, pairing an Ncm with a UnidadeFederativa and an aliquotaIcms value. Its ncm
 * field is the owning side of Ncm's aliquotasUF list, so it decides the stored ID_NCM. Equality
 * rests on the generated identificador only.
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
@Table(name = "NCM_ALIQUOTA_UF")
public class NcmAliquotaUF implements InterfaceVO, Serializable {

    /**
     * Drawn from GEN_NCM_ALIQUOTA_UF on persist, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NCM_ALIQUOTA_UF")
    @SequenceGenerator(name = "GEN_NCM_ALIQUOTA_UF", sequenceName = "GEN_NCM_ALIQUOTA_UF", allocationSize = 1)
    @Column(name = "ID_NCM_ALIQUOTA_UF")
    private Long identificador;

    /**
     * Boxed Double, so a missing rate is null rather than 0.0.
     */
    private Double aliquotaIcms;

    /**
     * Must be set to the parent Ncm; adding this object to that Ncm's list alone leaves ID_NCM
     * null, and the child is then removed from the parent's view on reload.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    /**
     * Foreign key ID_UF, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two rows for the same Ncm and UF stay unequal unless they share an id.
        if (!(obj instanceof NcmAliquotaUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((NcmAliquotaUF) obj).getIdentificador());
    }

    /**
     * 0 before persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Holds one seal text per row of LACRE_VOLUME_N_FE, and each row is linked to a VolumeNFe through
 * ID_VOLUME_N_FE. Because of this, one volume can carry many seals. The sequence-generated id
 * alone decides equality and hashing.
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
@Table(name = "LACRE_VOLUME_N_FE")
public class LacreVolumeNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LACRE_VOLUME_N_FE")
    @SequenceGenerator(name = "GEN_LACRE_VOLUME_N_FE", sequenceName = "GEN_LACRE_VOLUME_N_FE", allocationSize = 1)
    @Column(name = "ID_LACRE_VOLUME_N_FE")
    private Long identificador;

    @Column(length = 100)
    private String lacre;

    /**
     * This is the owning side of the many-to-one link, and the volume row is read lazily on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VOLUME_N_FE")
    private VolumeNFe volumeNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getLacre() {
        return lacre;
    }

    public void setLacre(String lacre) {
        this.lacre = lacre;
    }

    public VolumeNFe getVolumeNFe() {
        return volumeNFe;
    }

    public void setVolumeNFe(VolumeNFe volumeNFe) {
        this.volumeNFe = volumeNFe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A seal that is not yet saved has a null id and matches only itself, so two unsaved seals
        // with the same text are distinct.
        if (!(obj instanceof LacreVolumeNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((LacreVolumeNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, not the seal text. For example, id 12 prints as "12" and an unsaved seal
        // prints as "null".
        return String.valueOf(identificador);
    }
}

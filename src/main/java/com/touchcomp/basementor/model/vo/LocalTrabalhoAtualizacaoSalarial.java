/*
 * Maps a row of LOCAL_TRABA_ATUAL_SALARIAL that ties an id to one work location. The work location
 * has no collection of these rows, so nothing cascades between them. These rows are saved and
 * deleted on their own, and the location they reference must already be persisted. Equality and
 * hashing rest on the id.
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
@Table(name = "LOCAL_TRABA_ATUAL_SALARIAL")
public class LocalTrabalhoAtualizacaoSalarial implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCAL_TRABA_ATUAL_SALARIAL")
    @SequenceGenerator(name = "GEN_LOCAL_TRABA_ATUAL_SALARIAL", sequenceName = "GEN_LOCAL_TRABA_ATUAL_SALARIAL", allocationSize = 1)
    @Column(name = "ID_LOCAL_TRABA_ATUAL_SALARIAL")
    private Long identificador;

    /**
     * Loaded lazily; the location's id is written to ID_LOCAL_TRABALHO, and the link does not
     * cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL_TRABALHO")
    private LocalTrabalhoColaborador localTrabalho;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LocalTrabalhoColaborador getLocalTrabalho() {
        return localTrabalho;
    }

    public void setLocalTrabalho(LocalTrabalhoColaborador localTrabalho) {
        this.localTrabalho = localTrabalho;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A row without an id equals only the same instance.
        if (!(obj instanceof LocalTrabalhoAtualizacaoSalarial) || identificador == null) {
            return false;
        }
        // Ids 7 and 7 compare equal even when the two sides are separate instances loaded
        // separately.
        return identificador.equals(((LocalTrabalhoAtualizacaoSalarial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until saved, then the Long hash (7 for id 7).
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps ATUAL_VT_LOCAL_TRABALHO, a link row that joins one LocalTrabalhoColaborador to one
 * AtualizacaoValoresVT. Both sides are lazy many-to-one references whose foreign keys sit in this
 * table. Identity rests on the sequence-generated identificador.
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
@Table(name = "ATUAL_VT_LOCAL_TRABALHO")
public class AtualizacaoVTLocalTrabalho implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATUAL_VT_LOCAL_TRABALHO")
    @SequenceGenerator(name = "GEN_ATUAL_VT_LOCAL_TRABALHO", sequenceName = "GEN_ATUAL_VT_LOCAL_TRABALHO", allocationSize = 1)
    @Column(name = "ID_ATUAL_VT_LOCAL_TRABALHO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL_TRABALHO")
    private LocalTrabalhoColaborador localTrabalho;

    /**
     * Holds the foreign key ID_ATUALIZACAO_VT, so this field decides which AtualizacaoValoresVT
     * the row belongs to. The one-argument constructor leaves it null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATUALIZACAO_VT")
    private AtualizacaoValoresVT atualizacaoVt;

    /**
     * No-argument constructor that JPA uses to create instances before it fills their fields.
     */
    public AtualizacaoVTLocalTrabalho() {
    }

    /**
     * Sets only localTrabalho. identificador and atualizacaoVt stay null until they are set or the
     * entity is persisted, so the new instance equals only itself.
     */
    public AtualizacaoVTLocalTrabalho(LocalTrabalhoColaborador localTrabalho) {
        this.localTrabalho = localTrabalho;
    }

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

    public AtualizacaoValoresVT getAtualizacaoVt() {
        return atualizacaoVt;
    }

    public void setAtualizacaoVt(AtualizacaoValoresVT atualizacaoVt) {
        this.atualizacaoVt = atualizacaoVt;
    }

    /**
     * Comparison uses only the id, so two unsaved link rows for the same LocalTrabalhoColaborador
     * are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizacaoVTLocalTrabalho) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtualizacaoVTLocalTrabalho) obj).getIdentificador());
    }

    /**
     * Gives 0 until an id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for PREV_OCUP_TIPO_RECURSO that links a TipoRecursoPCP and a SubdivisaoOSProdSobEnc
 * and carries two numeric quantities. Equality and hashing rest on the sequence-generated
 * identificador, as in the sibling entities.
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

/**
 * Expected occupation of a type of resource by a subdivision of a made-to-order service order:
 * how many resources and how many hours.
 */
@Entity
@Table(name = "PREV_OCUP_TIPO_RECURSO")
public class PrevOcupTipoRecurso implements InterfaceVO, Serializable {

    /**
     * Ids are drawn one at a time from sequence GEN_PREV_OCUP_TIPO_RECURSO. identificador stays
     * null until persist, which is the state that equals and hashCode below react to.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREV_OCUP_TIPO_RECURSO")
    @SequenceGenerator(name = "GEN_PREV_OCUP_TIPO_RECURSO", sequenceName = "GEN_PREV_OCUP_TIPO_RECURSO", allocationSize = 1)
    @Column(name = "ID_PREV_OCUP_TIPO_RECURSO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_RECURSO_PCP")
    private TipoRecursoPCP tipoRecurso;

    /**
     * Both quantities are Double, so fractional amounts such as 1.5 resources are accepted, and an
     * unset value is stored as SQL NULL.
     */
    private Double quantidadeRecursos;

    private Double quantidadeHoras;

    /**
     * The join column ID_SUBDIVISAO_OS_PROD_SOB_ENC differs from ID_SUBDIVISAO_OS_SOB_ENC, which
     * PrevOcupCelulaProdutiva uses for the same target type. A schema change has to keep each name
     * as it is.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBDIVISAO_OS_PROD_SOB_ENC")
    private SubdivisaoOSProdSobEnc subdivisaoOsSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoRecursoPCP getTipoRecurso() {
        return tipoRecurso;
    }

    public void setTipoRecurso(TipoRecursoPCP tipoRecurso) {
        this.tipoRecurso = tipoRecurso;
    }

    public Double getQuantidadeRecursos() {
        return quantidadeRecursos;
    }

    public void setQuantidadeRecursos(Double quantidadeRecursos) {
        this.quantidadeRecursos = quantidadeRecursos;
    }

    public Double getQuantidadeHoras() {
        return quantidadeHoras;
    }

    public void setQuantidadeHoras(Double quantidadeHoras) {
        this.quantidadeHoras = quantidadeHoras;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOsSobEnc() {
        return subdivisaoOsSobEnc;
    }

    public void setSubdivisaoOsSobEnc(SubdivisaoOSProdSobEnc subdivisaoOsSobEnc) {
        this.subdivisaoOsSobEnc = subdivisaoOsSobEnc;
    }

    /**
     * A null id makes an instance equal only to itself. Otherwise two instances match on
     * identificador, read from the other side through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrevOcupTipoRecurso) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevOcupTipoRecurso) obj).getIdentificador());
    }

    /**
     * Returns 0 before persist and the id's hash afterwards, so an unsaved instance kept in a
     * hash-based collection across a save is not found there again.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prefers the resource type's own text and falls back to the id when tipoRecurso is null,
     * which prints "null" for an unsaved row. Building the text touches the lazily fetched
     * tipoRecurso reference.
     */
    @Override
    public String toString() {
        return tipoRecurso != null ? tipoRecurso.toString() : String.valueOf(identificador);
    }
}

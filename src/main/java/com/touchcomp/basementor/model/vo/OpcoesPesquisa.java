/*
 * Maps a row of OPCOES_PESQUISA with three numeric settings and a lazily loaded Empresa reference,
 * declared last, that ties the row to one company. Equality, hash and text form use only the
 * sequence-generated id.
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
@Table(name = "OPCOES_PESQUISA")
public class OpcoesPesquisa implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw a single value from the named sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_PESQUISA")
    @SequenceGenerator(name = "GEN_OPCOES_PESQUISA", sequenceName = "GEN_OPCOES_PESQUISA", allocationSize = 1)
    @Column(name = "ID_OPCOES_PESQUISA")
    private Long identificador;

    /**
     * Stored as a Short by JPA default mapping; the shown code assigns no meaning to particular
     * values.
     */
    private Short efetuarPesquisaAuto;

    /**
     * Nullable Integer, so an unset value comes back as null rather than 0 and callers must check
     * before unboxing.
     */
    private Integer nrRegistrosPorPesquisa;

    /**
     * Also a nullable Short; unboxing a null here into a short throws NullPointerException.
     */
    private Short tempoSegPesqAuto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getEfetuarPesquisaAuto() {
        return efetuarPesquisaAuto;
    }

    public void setEfetuarPesquisaAuto(Short efetuarPesquisaAuto) {
        this.efetuarPesquisaAuto = efetuarPesquisaAuto;
    }

    public Integer getNrRegistrosPorPesquisa() {
        return nrRegistrosPorPesquisa;
    }

    public void setNrRegistrosPorPesquisa(Integer nrRegistrosPorPesquisa) {
        this.nrRegistrosPorPesquisa = nrRegistrosPorPesquisa;
    }

    public Short getTempoSegPesqAuto() {
        return tempoSegPesqAuto;
    }

    public void setTempoSegPesqAuto(Short tempoSegPesqAuto) {
        this.tempoSegPesqAuto = tempoSegPesqAuto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances are never equal; saved ones match when their ids match, whatever
        // their settings.
        if (!(obj instanceof OpcoesPesquisa) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesPesquisa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so the hash differs before and after the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id alone, e.g. "3", or "null".
        return String.valueOf(identificador);
    }

    /**
     * The company these options are of; the program reads the logged company's ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Returns the lazily mapped company; reading its state loads it from the database.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}

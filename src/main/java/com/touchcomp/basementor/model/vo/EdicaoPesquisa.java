/*
 * Records an edition of a Pesquisa in EDICAO_PESQUISA: a lazy link to the survey, a finalizado
 * flag and a description, keyed by a sequence identifier. Equality and hashing use only that
 * identifier, so editions of one survey are told apart by it and not by their description.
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
@Table(name = "EDICAO_PESQUISA")
public class EdicaoPesquisa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EDICAO_PESQUISA")
    @SequenceGenerator(name = "GEN_EDICAO_PESQUISA", sequenceName = "GEN_EDICAO_PESQUISA", allocationSize = 1)
    @Column(name = "ID_EDICAO_PESQUISA")
    private Long identificador;

    /**
     * The survey is fetched on first access. ID_PESQUISA holds only its key, and many editions may
     * point at the same survey.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESQUISA")
    private Pesquisa pesquisa;

    /**
     * It is stored as a nullable Short with no mapped constraint on its range, and this class
     * gives no meaning to particular values.
     */
    private Short finalizado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pesquisa getPesquisa() {
        return pesquisa;
    }

    public void setPesquisa(Pesquisa pesquisa) {
        this.pesquisa = pesquisa;
    }

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier here makes the edition unequal to every other object, even another
        // edition of the same survey.
        if (!(obj instanceof EdicaoPesquisa) || identificador == null) {
            return false;
        }
        return identificador.equals(((EdicaoPesquisa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is the identifier, not descricao, so text built from an edition shows its
        // number.
        return String.valueOf(identificador);
    }

    /**
     * How the edition is named; the editions offered for a survey taken are ordered by it.
     */
    @Column(length = 100)
    private String descricao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

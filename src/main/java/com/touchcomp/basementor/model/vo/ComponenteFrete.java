/*
 * JPA entity for the COMPONENTE_FRETE table: a description and three Short flags, with an id from
 * its own sequence. It has no version column, so concurrent updates to the same row are not
 * checked against each other. Its string form is the description.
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
@Table(name = "COMPONENTE_FRETE")
public class ComponenteFrete implements InterfaceVO, Serializable {

    /**
     * The id is drawn from sequence GEN_COMPONENTE_FRETE, one value per insert, and stays null
     * before the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMPONENTE_FRETE")
    @SequenceGenerator(name = "GEN_COMPONENTE_FRETE", sequenceName = "GEN_COMPONENTE_FRETE", allocationSize = 1)
    @Column(name = "ID_COMPONENTE_FRETE")
    private Long identificador;

    private Short calcularImposto;

    @Column(length = 250)
    private String descricao;

    private Short informarManualmente;

    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCalcularImposto() {
        return calcularImposto;
    }

    public void setCalcularImposto(Short calcularImposto) {
        this.calcularImposto = calcularImposto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getInformarManualmente() {
        return informarManualmente;
    }

    public void setInformarManualmente(Short informarManualmente) {
        this.informarManualmente = informarManualmente;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the identity check above can return true, so unsaved instances never
        // equal one another.
        if (!(obj instanceof ComponenteFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((ComponenteFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until an id is assigned, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description field directly, so the result is null when no description has
        // been set.
        return descricao;
    }
}

/*
 * Stores a servidor text for GNRE connections together with the UnidadeFederativa rows it covers,
 * under a sequence-generated id in CONF_CONEXAO_GNRE_UF. Equality and hashing follow
 * identificador, and toString shows the id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONF_CONEXAO_GNRE_UF")
public class ConfConexaoGnreUF implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONF_CONEXAO_GNRE_UF")
    @SequenceGenerator(name = "GEN_CONF_CONEXAO_GNRE_UF", sequenceName = "GEN_CONF_CONEXAO_GNRE_UF", allocationSize = 1)
    @Column(name = "ID_CONF_CONEXAO_GNRE_UF")
    private Long identificador;

    /**
     * Limited to 100 characters by the column length.
     */
    @Column(length = 100)
    private String servidor;

    /**
     * A one-to-many with a join column and no mappedBy puts the foreign key
     * ID_CONF_CONEXAO_GNRE_UF in the UnidadeFederativa table. Each UF can therefore reference at
     * most one of these rows at a time. The list starts empty, and no cascade is set.
     */
    @OneToMany
    @JoinColumn(name = "ID_CONF_CONEXAO_GNRE_UF")
    private List<UnidadeFederativa> unidadesFederativas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public List<UnidadeFederativa> getUnidadesFederativas() {
        return unidadesFederativas;
    }

    public void setUnidadesFederativas(List<UnidadeFederativa> unidadesFederativas) {
        this.unidadesFederativas = unidadesFederativas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every other object unequal, so an unsaved instance matches only itself.
        if (!(obj instanceof ConfConexaoGnreUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfConexaoGnreUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id as text, "null" before the row is saved.
        return String.valueOf(identificador);
    }
}

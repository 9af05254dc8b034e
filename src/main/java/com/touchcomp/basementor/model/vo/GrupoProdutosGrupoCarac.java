/*
 * A characteristic entry in GRUPO_PRODUTOS_GRUPO_CARAC that points to optional
 * CaracteristicaProduto, Especie, Fabricante and SubEspecie records. It is reached either as an
 * element of a GrupoProdutosGrupo list, keyed by ID_GRUPO_PRODUTOS_GRUPO, or as the single
 * characteristic record of a GrupoProdutos. Both of those parents cascade every operation to it.
 * Its own four references load lazily and cascade nothing.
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
@Table(name = "GRUPO_PRODUTOS_GRUPO_CARAC")
public class GrupoProdutosGrupoCarac implements InterfaceVO, Serializable {

    /**
     * allocationSize 1: one sequence value per inserted entry.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_PRODUTOS_GRUPO_CARAC")
    @SequenceGenerator(name = "GEN_GRUPO_PRODUTOS_GRUPO_CARAC", sequenceName = "GEN_GRUPO_PRODUTOS_GRUPO_CARAC", allocationSize = 1)
    @Column(name = "ID_GRUPO_PRODUTOS_GRUPO_CARAC")
    private Long identificador;

    /**
     * Each of the four references is lazy and uncascaded. The target must be persistent when this
     * row is flushed, and reading it outside an open session requires it to be initialized first.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARACTERISTICA_PRODUTOS")
    private CaracteristicaProduto caracteristicaProdutos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESPECIE")
    private Especie especie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FABRICANTE")
    private Fabricante fabricante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_ESPECIE")
    private SubEspecie subEspecie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CaracteristicaProduto getCaracteristicaProdutos() {
        return caracteristicaProdutos;
    }

    public void setCaracteristicaProdutos(CaracteristicaProduto caracteristicaProdutos) {
        this.caracteristicaProdutos = caracteristicaProdutos;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An entry with a null id equals only itself, so two unsaved entries with the same
        // references still differ.
        if (!(obj instanceof GrupoProdutosGrupoCarac) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoProdutosGrupoCarac) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, which is "null" as text before saving.
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for table GRUPO_CARACT_FORM_CARAC that ties one CaracteristicaProduto to a
 * GrupoCaractFormulacao and owns a list of GrupoCaractFormCaracItem quantities. It sits between
 * the formulation group above it and the items below it, and cascade runs down from each level to
 * the next. Equality and hashing use the sequence id only.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "GRUPO_CARACT_FORM_CARAC")
public class GrupoCaractFormCarac implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CARACT_FORM_CARAC")
    @SequenceGenerator(name = "GEN_GRUPO_CARACT_FORM_CARAC", sequenceName = "GEN_GRUPO_CARACT_FORM_CARAC", allocationSize = 1)
    @Column(name = "ID_GRUPO_CARACT_FORM_CARAC")
    private Long identificador;

    /**
     * Lazy link to the CaracteristicaProduto, stored in column ID_CARACTERTISTICA_PRODUTO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARACTERTISTICA_PRODUTO")
    private CaracteristicaProduto caractertisticaProduto;

    /**
     * Inverse side of GrupoCaractFormCaracItem.grupoCaractFormCarac, so each item must point back
     * here for its link to be stored. Cascade ALL and orphanRemoval save items with this record
     * and delete any item taken out of the list.
     */
    @OneToMany(mappedBy = "grupoCaractFormCarac", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoCaractFormCaracItem> itens = new ArrayList<>();

    /**
     * Owning side of GrupoCaractFormulacao.caracteristicasForm. This value fills
     * ID_GRUPO_CARACT_FORMULACAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CARACT_FORMULACAO")
    private GrupoCaractFormulacao grupoCaractFormulacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CaracteristicaProduto getCaractertisticaProduto() {
        return caractertisticaProduto;
    }

    public void setCaractertisticaProduto(CaracteristicaProduto caractertisticaProduto) {
        this.caractertisticaProduto = caractertisticaProduto;
    }

    /**
     * Returns the raw List, so callers receive untyped elements and cast them to
     * GrupoCaractFormCaracItem themselves.
     */
    public List getItens() {
        return itens;
    }

    /**
     * Takes a raw List, so the compiler does not check that its elements are
     * GrupoCaractFormCaracItem.
     */
    public void setItens(List itens) {
        this.itens = itens;
    }

    public GrupoCaractFormulacao getGrupoCaractFormulacao() {
        return grupoCaractFormulacao;
    }

    public void setGrupoCaractFormulacao(GrupoCaractFormulacao grupoCaractFormulacao) {
        this.grupoCaractFormulacao = grupoCaractFormulacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for a null id, unless the argument is this very instance.
        if (!(obj instanceof GrupoCaractFormCarac) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCaractFormCarac) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

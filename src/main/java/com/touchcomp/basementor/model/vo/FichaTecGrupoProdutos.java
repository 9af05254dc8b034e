/*
 * JPA entity for table FICHA_TEC_GRUPO_PRODUTOS that links a ModeloFichaTecnica to a list of
 * ValorFichaTecGrupoProdutos children. The children are saved, updated and deleted through this
 * parent's list. Identity rests only on the sequence-generated id.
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
@Table(name = "FICHA_TEC_GRUPO_PRODUTOS")
public class FichaTecGrupoProdutos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FICHA_TEC_GRUPO_PRODUTOS")
    @SequenceGenerator(name = "GEN_FICHA_TEC_GRUPO_PRODUTOS", sequenceName = "GEN_FICHA_TEC_GRUPO_PRODUTOS", allocationSize = 1)
    @Column(name = "ID_FICHA_TEC_GRUPO_PRODUTOS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Each child's fichaTecGrupoProdutos field owns the foreign key, so a new child must point
     * back to this parent as well as sit in the list. Removing a child from the list deletes its
     * row.
     */
    @OneToMany(mappedBy = "fichaTecGrupoProdutos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ValorFichaTecGrupoProdutos> valoresFichaTecGrupoProdutos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecGrupoProdutos> getValoresFichaTecGrupoProdutos() {
        return valoresFichaTecGrupoProdutos;
    }

    /**
     * On a managed entity, changing the list returned by the getter is what the orphanRemoval
     * tracking expects; replacing it with a new list can make Hibernate fail at flush.
     */
    public void setValoresFichaTecGrupoProdutos(List<ValorFichaTecGrupoProdutos> valoresFichaTecGrupoProdutos) {
        this.valoresFichaTecGrupoProdutos = valoresFichaTecGrupoProdutos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances, both with a null id, compare unequal unless they are the same
        // reference.
        if (!(obj instanceof FichaTecGrupoProdutos) || identificador == null) {
            return false;
        }
        return identificador.equals(((FichaTecGrupoProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This returns only the id, for example "42" for id 42, and "null" before the entity is
        // saved.
        return String.valueOf(identificador);
    }
}

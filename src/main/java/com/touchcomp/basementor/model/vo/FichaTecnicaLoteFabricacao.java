/*
 * JPA entity for table FICHA_TECNICA_LOTE_FABRI that links a ModeloFichaTecnica to a list of
 * ValoresFichaLoteFab children. Persist, merge and remove on this entity cascade to the list, and
 * children removed from it are deleted. Identity rests only on the id from sequence
 * GEN_FICHA_TECNICA_LOTE_FABRI.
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
@Table(name = "FICHA_TECNICA_LOTE_FABRI")
public class FichaTecnicaLoteFabricacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FICHA_TECNICA_LOTE_FABRI")
    @SequenceGenerator(name = "GEN_FICHA_TECNICA_LOTE_FABRI", sequenceName = "GEN_FICHA_TECNICA_LOTE_FABRI", allocationSize = 1)
    @Column(name = "ID_FICHA_TECNICA_LOTE_FABRI")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Each child's fichaTecnica field owns the foreign key, so a new child must set that field to
     * this entity as well as be added to the list, or its row is not linked.
     */
    @OneToMany(mappedBy = "fichaTecnica", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ValoresFichaLoteFab> valoresFicha = new ArrayList<>();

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

    public List<ValoresFichaLoteFab> getValoresFicha() {
        return valoresFicha;
    }

    /**
     * On a loaded entity, the original list should be changed in place: a new list instance can
     * break Hibernate's orphan tracking at flush.
     */
    public void setValoresFicha(List<ValoresFichaLoteFab> valoresFicha) {
        this.valoresFicha = valoresFicha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, the result is false for any other object, including another unsaved
        // instance.
        if (!(obj instanceof FichaTecnicaLoteFabricacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((FichaTecnicaLoteFabricacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns just the id, for example "15", or "null" before the first save.
        return String.valueOf(identificador);
    }
}

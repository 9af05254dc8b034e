/*
 * JPA entity for table FICHA_TEC_ROTEIRO_PRODUCAO that links a ModeloFichaTecnica to a list of
 * ValorFichaTecRotProducao children. Every JPA operation on this entity cascades to those
 * children, and orphan removal deletes children taken out of the list. Identity rests only on the
 * sequence-generated id.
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
@Table(name = "FICHA_TEC_ROTEIRO_PRODUCAO")
public class FichaTecRoteiroProducao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FICHA_TEC_ROTEIRO_PRODUCAO")
    @SequenceGenerator(name = "GEN_FICHA_TEC_ROTEIRO_PRODUCAO", sequenceName = "GEN_FICHA_TEC_ROTEIRO_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_FICHA_TEC_ROTEIRO_PRODUCAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Children hold the foreign key through their fichaTecRotProducao field, so adding a child to
     * the list does not link it unless that field also points here.
     */
    @OneToMany(mappedBy = "fichaTecRotProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ValorFichaTecRotProducao> valoresFichaTec = new ArrayList<>();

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

    public List<ValorFichaTecRotProducao> getValoresFichaTec() {
        return valoresFichaTec;
    }

    /**
     * Hibernate tracks the loaded list for orphan removal, and replacing it on a managed entity
     * can make the flush fail.
     */
    public void setValoresFichaTec(List<ValorFichaTecRotProducao> valoresFichaTec) {
        this.valoresFichaTec = valoresFichaTec;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null own id gives false, so unsaved instances are equal only to themselves. The other
        // side's id is read through its getter so that a lazy proxy can answer.
        if (!(obj instanceof FichaTecRoteiroProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((FichaTecRoteiroProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

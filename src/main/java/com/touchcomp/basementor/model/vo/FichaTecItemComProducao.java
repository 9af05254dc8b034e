/*
 * JPA entity for table FICHA_TEC_ITEM_COM_PRODUCAO that ties an ItemComunicadoProducao and a
 * ModeloFichaTecnica to a list of ValorFichaTecItemComProducao children. Persisting, merging or
 * removing this entity cascades to every child in the list. equals, hashCode and toString depend
 * only on the id taken from GEN_FICHA_TEC_ITEM_COM_PRODUCAO.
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
@Table(name = "FICHA_TEC_ITEM_COM_PRODUCAO")
public class FichaTecItemComProducao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FICHA_TEC_ITEM_COM_PRODUCAO")
    @SequenceGenerator(name = "GEN_FICHA_TEC_ITEM_COM_PRODUCAO", sequenceName = "GEN_FICHA_TEC_ITEM_COM_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_FICHA_TEC_ITEM_COM_PRODUCAO")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses such as Hibernate proxies of this type; a null own id
        // rules out equality with anything but this same object.
        if (!(obj instanceof FichaTecItemComProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((FichaTecItemComProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the sequence assigns an id and then changes to the id's hash, so an
        // instance in a hash-based collection before persist is lost to lookups afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COMUNICADO_PRODUCAO")
    private ItemComunicadoProducao itemComunicadoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * The back-reference field on the child is named fichaTecItemComProd, and it must point to
     * this entity for the child row to carry this id. A child removed from the list has its row
     * deleted.
     */
    @OneToMany(mappedBy = "fichaTecItemComProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ValorFichaTecItemComProducao> valoresFichaTec = new ArrayList<>();

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecItemComProducao> getValoresFichaTec() {
        return valoresFichaTec;
    }

    /**
     * The managed list is tracked for orphan removal, so a replacement list on an already loaded
     * entity can make the flush fail.
     */
    public void setValoresFichaTec(List<ValorFichaTecItemComProducao> valoresFichaTec) {
        this.valoresFichaTec = valoresFichaTec;
    }
}

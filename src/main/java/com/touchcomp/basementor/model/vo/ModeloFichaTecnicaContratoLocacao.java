/*
 * Maps a row of MODE_FICH_TECNI_CONTR_LOCAC, which ties a ModeloFichaTecnica to an
 * ItemContratoLocacao. The row also owns its own list of ItemModeloFichaTecnica rows. Those items
 * use a foreign key column (ID_MODELO_FICHA_TECNICA_CONTRAT) separate from the one
 * ModeloFichaTecnica uses, so one item table serves both owners. Equality rests on the
 * sequence-generated identifier.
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
@Table(name = "MODE_FICH_TECNI_CONTR_LOCAC")
public class ModeloFichaTecnicaContratoLocacao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per insert, with no values held in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODE_FICH_TECNI_CONTR_LOCAC")
    @SequenceGenerator(name = "GEN_MODE_FICH_TECNI_CONTR_LOCAC", sequenceName = "GEN_MODE_FICH_TECNI_CONTR_LOCAC", allocationSize = 1)
    @Column(name = "ID_MODE_FICH_TECNI_CONTR_LOCAC")
    private Long identificador;

    /**
     * The foreign key lives in the item table. Cascade ALL with orphanRemoval means items added to
     * this list are inserted with the owner, and items removed from it are deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA_CONTRAT")
    private List<ItemModeloFichaTecnica> itemModeloFichaTecnica = new ArrayList<>();

    /**
     * Both references are lazy and have no cascade, so the ficha técnica model and the contract
     * item must exist before this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONTRATO_LOCACAO")
    private ItemContratoLocacao itemContratoLocacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemModeloFichaTecnica> getItemModeloFichaTecnica() {
        return itemModeloFichaTecnica;
    }

    public void setItemModeloFichaTecnica(List<ItemModeloFichaTecnica> itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public ItemContratoLocacao getItemContratoLocacao() {
        return itemContratoLocacao;
    }

    public void setItemContratoLocacao(ItemContratoLocacao itemContratoLocacao) {
        this.itemContratoLocacao = itemContratoLocacao;
    }

    /**
     * Returns true for the same object or an equal non-null identifier. An instance with a null
     * identifier is equal to no other instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFichaTecnicaContratoLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloFichaTecnicaContratoLocacao) obj).getIdentificador());
    }

    /**
     * 0 while the identifier is null; otherwise the Long's own hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Falls back to the identifier because the entity has no description: identifier 42 gives
     * "42", and an unsaved instance gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

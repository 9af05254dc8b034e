/*
 * Maps ITEM_FORMULACAO_FASES rows. Each links a FaseProdutiva to the FormulacaoFases it belongs to
 * and owns two child lists, of ItemPerdaFormFasesProd and of ItemFormFasesProdutivas. Both lists
 * are the inverse side of their children's back references, cascade every operation and remove
 * orphans, so children are saved and deleted through this item. toString shows descricao, and
 * equality uses the id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_FORMULACAO_FASES")
public class ItemFormulacaoFases implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1: one GEN_ITEM_FORMULACAO_FASES value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_FORMULACAO_FASES")
    @SequenceGenerator(name = "GEN_ITEM_FORMULACAO_FASES", sequenceName = "GEN_ITEM_FORMULACAO_FASES", allocationSize = 1)
    @Column(name = "ID_ITEM_FORMULACAO_FASES")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA")
    private FaseProdutiva faseProdutiva;

    /**
     * ID_FORMULACAO_FASES comes from this field. LAZY lets the provider defer loading the owning
     * FormulacaoFases.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMULACAO_FASES")
    private FormulacaoFases formulacaoFases;

    /**
     * mappedBy names ItemPerdaFormFasesProd.itemFormulacaoFases as the key owner, so each child
     * must point back to this item for its foreign key to be written. orphanRemoval deletes a
     * child's row once the child leaves this list and the change is flushed.
     */
    @OneToMany(mappedBy = "itemFormulacaoFases", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPerdaFormFasesProd> itemPerdaFormFaseProd = new ArrayList<>();

    /**
     * The same rule holds for ItemFormFasesProdutivas, whose itemFormulacaoFase field holds the
     * key. Add a child here and also set its back reference, or the cascade saves it with no
     * parent.
     */
    @OneToMany(mappedBy = "itemFormulacaoFase", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemFormFasesProdutivas> itensFormFasesProdutivas = new ArrayList<>();

    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public List<ItemPerdaFormFasesProd> getItemPerdaFormFaseProd() {
        return itemPerdaFormFaseProd;
    }

    /**
     * Stores the passed list itself, not a copy, so later edits to that list change this item's
     * children.
     */
    public void setItemPerdaFormFaseProd(List<ItemPerdaFormFasesProd> itemPerdaFormFaseProd) {
        this.itemPerdaFormFaseProd = itemPerdaFormFaseProd;
    }

    public List<ItemFormFasesProdutivas> getItensFormFasesProdutivas() {
        return itensFormFasesProdutivas;
    }

    public void setItensFormFasesProdutivas(List<ItemFormFasesProdutivas> itensFormFasesProdutivas) {
        this.itensFormFasesProdutivas = itensFormFasesProdutivas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemFormulacaoFases) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemFormulacaoFases) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Can return null when descricao is unset.
        return descricao;
    }
}

/*
 * Stores one entry of a checklist template: its text, a position index, an itemAvaliativo code, a
 * note and the answer options that hang from it. The options sit in a raw list typed only through
 * targetEntity and are saved or removed together with the item. New instances start with ativo 1
 * and indice 0, while itemAvaliativo starts null.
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
@Table(name = "MODELO_CHECK_LIST_ITEM")
public class ModeloCheckListItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_CHECK_LIST_ITEM")
    @SequenceGenerator(name = "GEN_MODELO_CHECK_LIST_ITEM", sequenceName = "GEN_MODELO_CHECK_LIST_ITEM", allocationSize = 1)
    @Column(name = "ID_MODELO_CHECK_LIST_ITEM")
    private Long identificador;

    /**
     * These initial values apply only to objects built in code. A row loaded from the database
     * overwrites them with whatever was stored, including null.
     */
    private Short ativo = 1;

    @Column(length = 250)
    private String descricao;

    /**
     * Because indice starts at 0, items created without an explicit index share that same value
     * until one is assigned.
     */
    private Integer indice = 0;

    private Short itemAvaliativo;

    @Lob
    private String observacao;

    /**
     * The list is raw, so targetEntity supplies the element type to the mapper and the compiler
     * checks nothing that is added. An option is linked only when its itemCheckList is set to this
     * item.
     */
    @OneToMany(mappedBy = "itemCheckList", targetEntity = ModeloCheckListItemOpcao.class, cascade = CascadeType.ALL, orphanRemoval = true)
    private List opcoes = new ArrayList<>();

    /**
     * This is the foreign key to the owning template, and ModeloCheckList.itensCheckList is mapped
     * by this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_CHECK_LIST")
    private ModeloCheckList modeloCheckList;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Short getItemAvaliativo() {
        return itemAvaliativo;
    }

    public void setItemAvaliativo(Short itemAvaliativo) {
        this.itemAvaliativo = itemAvaliativo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Elements come back typed as Object, so reading one as a ModeloCheckListItemOpcao needs a
     * cast.
     */
    public List getOpcoes() {
        return opcoes;
    }

    public void setOpcoes(List opcoes) {
        this.opcoes = opcoes;
    }

    public ModeloCheckList getModeloCheckList() {
        return modeloCheckList;
    }

    public void setModeloCheckList(ModeloCheckList modeloCheckList) {
        this.modeloCheckList = modeloCheckList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloCheckListItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloCheckListItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The display text is the description, or null when none is set.
        return descricao;
    }
}

/*
 * Maps ITEM_EXPORTACAO_IMPORTACAO rows into a tree. Each item holds descriptive text columns, a
 * few numeric settings and two owned child lists: one of nested items of the same type and one of
 * WhereExpImp rows. Both lists cascade every operation from the parent and delete children removed
 * from them, so a whole subtree is saved, merged and removed through its root. Equality and
 * hashing use the generated id, while toString shows descricao.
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
@Table(name = "ITEM_EXPORTACAO_IMPORTACAO")
public class ItemExportacaoImportacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_EXPORTACAO_IMPORTACAO")
    @SequenceGenerator(name = "GEN_ITEM_EXPORTACAO_IMPORTACAO", sequenceName = "GEN_ITEM_EXPORTACAO_IMPORTACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_EXPORTACAO_IMPORTACAO")
    private Long identificador;

    /**
     * The length values size the string columns when the schema is generated from the mapping.
     * Nothing here checks string length at runtime.
     */
    @Column(length = 100)
    private String atributo;

    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String fullPathAtributo;

    private Short isEntity;

    /**
     * Unidirectional one-to-many onto its own table: each child row stores its parent's id in
     * ID_ITEM_EXP_IMP_PAI, so a root item has no value there. orphanRemoval deletes a child's row
     * once the child leaves this list and the change is flushed. The empty initial list keeps the
     * getter non-null unless a setter passes null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_EXP_IMP_PAI")
    private List<ItemExportacaoImportacao> itemExpImp = new ArrayList<>();

    private Integer nrColunaExcel;

    private Double salto;

    private Short tipoAcaoRegistro;

    /**
     * Also unidirectional: WhereExpImp rows carry this item's id in their
     * ID_ITEM_EXPORTACAO_IMPORTACAO column. They are removed with this item, or when dropped from
     * the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_EXPORTACAO_IMPORTACAO")
    private List<WhereExpImp> whereExpImp = new ArrayList<>();

    @Column(length = 100)
    private String xmlTag;

    @Column(length = 100)
    private String classe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
    }

    public Short getIsEntity() {
        return isEntity;
    }

    public void setIsEntity(Short isEntity) {
        this.isEntity = isEntity;
    }

    public List<ItemExportacaoImportacao> getItemExpImp() {
        return itemExpImp;
    }

    /**
     * Stores the given list as is, so later changes the caller makes to that list are changes to
     * this item's children.
     */
    public void setItemExpImp(List<ItemExportacaoImportacao> itemExpImp) {
        this.itemExpImp = itemExpImp;
    }

    public Integer getNrColunaExcel() {
        return nrColunaExcel;
    }

    public void setNrColunaExcel(Integer nrColunaExcel) {
        this.nrColunaExcel = nrColunaExcel;
    }

    public Double getSalto() {
        return salto;
    }

    public void setSalto(Double salto) {
        this.salto = salto;
    }

    public Short getTipoAcaoRegistro() {
        return tipoAcaoRegistro;
    }

    public void setTipoAcaoRegistro(Short tipoAcaoRegistro) {
        this.tipoAcaoRegistro = tipoAcaoRegistro;
    }

    public List<WhereExpImp> getWhereExpImp() {
        return whereExpImp;
    }

    public void setWhereExpImp(List<WhereExpImp> whereExpImp) {
        this.whereExpImp = whereExpImp;
    }

    public String getXmlTag() {
        return xmlTag;
    }

    public void setXmlTag(String xmlTag) {
        this.xmlTag = xmlTag;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemExportacaoImportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemExportacaoImportacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao rather than the id, so an item with no description yields a null
        // reference, not the text "null".
        return descricao;
    }
}

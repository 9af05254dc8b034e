/*
 * Maps WHERE_EXP_IMP rows as nodes of a tree. Each node carries an attribute name and its full
 * path, a class name, option and operation codes, a fixed value, an entity flag and an Excel
 * column number. Child nodes are linked through ID_WHERE_EXP_IMP_PAI in their own rows and cascade
 * with their parent, so saving or deleting a root covers the whole subtree. Equality and hashing
 * use only the generated key.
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
@Table(name = "WHERE_EXP_IMP")
public class WhereExpImp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_WHERE_EXP_IMP")
    @SequenceGenerator(name = "GEN_WHERE_EXP_IMP", sequenceName = "GEN_WHERE_EXP_IMP", allocationSize = 1)
    @Column(name = "ID_WHERE_EXP_IMP")
    private Long identificador;

    @Column(length = 100)
    private String atributo;

    /**
     * The relation is one-way: the child has no field for its parent, so the parent column in the
     * child row is filled from this list. A node removed from the list is deleted through
     * orphanRemoval instead of being left without a parent.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_WHERE_EXP_IMP_PAI")
    private List<WhereExpImp> filhos = new ArrayList<>();

    @Column(length = 100)
    private String fullPathAtributo;

    /**
     * A Short used as a flag rather than a boolean. This class does not enforce any set of values.
     */
    private Short isEntity;

    /**
     * An Integer that may be null. The base of the column numbering is not fixed here.
     */
    private Integer nrColunaExcel;

    private Short opcao;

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

    public List<WhereExpImp> getFilhos() {
        return filhos;
    }

    public void setFilhos(List<WhereExpImp> filhos) {
        this.filhos = filhos;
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

    public Integer getNrColunaExcel() {
        return nrColunaExcel;
    }

    public void setNrColunaExcel(Integer nrColunaExcel) {
        this.nrColunaExcel = nrColunaExcel;
    }

    public Short getOpcao() {
        return opcao;
    }

    public void setOpcao(Short opcao) {
        this.opcao = opcao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Nodes that have not been saved are equal only to themselves.
        if (!(obj instanceof WhereExpImp) || identificador == null) {
            return false;
        }
        return identificador.equals(((WhereExpImp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until the node gets its key.
        return String.valueOf(identificador);
    }

    @Column(length = 100)
    private String classe;

    private Short operacao;

    /**
     * Allows up to 250 characters, more than the 100 allowed in the other text columns.
     */
    @Column(length = 250)
    private String valorFixo;

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public Short getOperacao() {
        return operacao;
    }

    public void setOperacao(Short operacao) {
        this.operacao = operacao;
    }

    public String getValorFixo() {
        return valorFixo;
    }

    public void setValorFixo(String valorFixo) {
        this.valorFixo = valorFixo;
    }
}

/*
 * Maps WHERE_NODE_BI rows as a tree of condition nodes. Each node has an attribute name, a class
 * name, a full attribute path, a Short option code, an Integer operation code and two text
 * parameters, and may point to a ClasseModeloBI. Child nodes are linked through
 * ID_WHERE_NODE_BI_PAI in their own rows and are saved and deleted together with their parent.
 * Identity uses only the generated key.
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
@Table(name = "WHERE_NODE_BI")
public class WhereNodeBI implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_WHERE_NODE_BI")
    @SequenceGenerator(name = "GEN_WHERE_NODE_BI", sequenceName = "GEN_WHERE_NODE_BI", allocationSize = 1)
    @Column(name = "ID_WHERE_NODE_BI")
    private Long identificador;

    @Column(length = 100)
    private String atributo;

    @Column(length = 100)
    private String classe;

    /**
     * The relation is one-way: the child row's ID_WHERE_NODE_BI_PAI is written from this parent's
     * list. CascadeType.ALL carries persist, merge and remove down the whole subtree.
     * orphanRemoval deletes a child that is taken out of the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_WHERE_NODE_BI_PAI")
    private List<WhereNodeBI> filhos = new ArrayList<>();

    @Column(length = 100)
    private String fullPathAtributo;

    private Short opcao;

    /**
     * An Integer here, while opcao is a Short. Values are not checked against each other.
     */
    private Integer operacao;

    /**
     * Each of the two parameter texts holds up to 100 characters. This class does not decide
     * whether a node uses none, one or both of them.
     */
    @Column(length = 100)
    private String parametro1;

    @Column(length = 100)
    private String parametro2;

    /**
     * Loaded lazily and stored in ID_CLASSE_MODELO. No cascade is set, so the ClasseModeloBI must
     * already be saved before this node is saved, and many nodes may share it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSE_MODELO")
    private ClasseModeloBI classeModelo;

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

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public List<WhereNodeBI> getFilhos() {
        return filhos;
    }

    public void setFilhos(List<WhereNodeBI> filhos) {
        this.filhos = filhos;
    }

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
    }

    public Short getOpcao() {
        return opcao;
    }

    public void setOpcao(Short opcao) {
        this.opcao = opcao;
    }

    public Integer getOperacao() {
        return operacao;
    }

    public void setOperacao(Integer operacao) {
        this.operacao = operacao;
    }

    public String getParametro1() {
        return parametro1;
    }

    public void setParametro1(String parametro1) {
        this.parametro1 = parametro1;
    }

    public String getParametro2() {
        return parametro2;
    }

    public void setParametro2(String parametro2) {
        this.parametro2 = parametro2;
    }

    public ClasseModeloBI getClasseModelo() {
        return classeModelo;
    }

    public void setClasseModelo(ClasseModeloBI classeModelo) {
        this.classeModelo = classeModelo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false whenever this node's key is still null, except when the same reference is
        // compared.
        if (!(obj instanceof WhereNodeBI) || identificador == null) {
            return false;
        }
        return identificador.equals(((WhereNodeBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved node.
        return String.valueOf(identificador);
    }
}

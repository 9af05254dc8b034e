/*
 * Maps one row of ORDER_NODE_BI to a JPA entity. It holds a sequence-generated key, length-limited
 * text columns, two small-integer columns and lazy references to a CheckNodeBI and a
 * ClasseModeloBI. It only carries state between the persistence provider and callers through
 * accessors; equality rests on the database key and toString returns descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ORDER_NODE_BI")
public class OrderNodeBI implements InterfaceVO, Serializable {

    /**
     * Each insert draws the next value from sequence GEN_ORDER_NODE_BI; allocationSize 1 means no
     * block of ids is held in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ORDER_NODE_BI")
    @SequenceGenerator(name = "GEN_ORDER_NODE_BI", sequenceName = "GEN_ORDER_NODE_BI", allocationSize = 1)
    @Column(name = "ID_ORDER_NODE_BI")
    private Long identificador;

    /**
     * The length of 100 sizes the column when the schema is generated, and longer text may be
     * rejected by the database when flushed.
     */
    @Column(length = 100)
    private String atributo;

    /**
     * This reference is loaded only on first access, and ID_CHECK_NODE_BI holds its foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHECK_NODE_BI")
    private CheckNodeBI checkNodeBI;

    @Column(length = 100)
    private String classe;

    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String fullPathAtributo;

    /**
     * Stored as a small integer, like isEntity below; this class enforces no range on either.
     */
    private Short opcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSE_MODELO")
    private ClasseModeloBI classeModelo;

    private Short isEntity;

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

    public CheckNodeBI getCheckNodeBI() {
        return checkNodeBI;
    }

    public void setCheckNodeBI(CheckNodeBI checkNodeBI) {
        this.checkNodeBI = checkNodeBI;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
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

    public Short getOpcao() {
        return opcao;
    }

    public void setOpcao(Short opcao) {
        this.opcao = opcao;
    }

    public ClasseModeloBI getClasseModelo() {
        return classeModelo;
    }

    public void setClasseModelo(ClasseModeloBI classeModelo) {
        this.classeModelo = classeModelo;
    }

    public Short getIsEntity() {
        return isEntity;
    }

    public void setIsEntity(Short isEntity) {
        this.isEntity = isEntity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, with a null identificador, equal only themselves. The other object's
        // id is read via its getter so a lazy proxy reports it too.
        if (!(obj instanceof OrderNodeBI) || identificador == null) {
            return false;
        }
        return identificador.equals(((OrderNodeBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, so the result is null, not the text "null", when no description
        // is set.
        return descricao;
    }
}

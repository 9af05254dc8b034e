/*
 * Maps one DEPRECIACAO_CIAP row: a period date, a registration date, the owning Empresa and a list
 * of ItemCiapDepreciacaoBaixaBem children that share its life cycle. Equality and hashing use only
 * the generated identificador, and toString prints it, giving "null" before the first save.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "DEPRECIACAO_CIAP")
public class DepreciacaoCiap implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEPRECIACAO_CIAP")
    @SequenceGenerator(name = "GEN_DEPRECIACAO_CIAP", sequenceName = "GEN_DEPRECIACAO_CIAP", allocationSize = 1)
    @Column(name = "ID_DEPRECIACAO_CIAP")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on periodo is lost
     * once it is stored and reloaded.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepreciacaoCiap) || identificador == null) {
            return false;
        }
        return identificador.equals(((DepreciacaoCiap) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * These fields come after the methods but are mapped like the others, because field position
     * has no effect on the mapping.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    private Date dataCadastro;

    /**
     * The child's depreciacaoCiap field owns the foreign key, so an item added here must also have
     * that field pointing back at this object, or its row is saved without the link. Cascade ALL
     * saves and deletes items together with this row, and orphanRemoval deletes an item's row once
     * it is taken out of the list.
     */
    @javax.persistence.OneToMany(mappedBy = "depreciacaoCiap", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    private java.util.List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem = new java.util.ArrayList<>();

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public java.util.List<ItemCiapDepreciacaoBaixaBem> getItemCiapDepreciacaoBaixaBem() {
        return itemCiapDepreciacaoBaixaBem;
    }

    public void setItemCiapDepreciacaoBaixaBem(java.util.List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem) {
        this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
    }
}

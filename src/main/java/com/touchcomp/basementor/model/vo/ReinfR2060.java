/*
 * Persistent header for one company's event in a period, holding two running totals and owning its
 * list of items. The items are persisted, merged and deleted together with this header, and an
 * item dropped from the list is deleted on flush. The class does not compute the totals from the
 * items: whatever the setters store is what is persisted.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * EFD-Reinf event R-2060 of a company for a month: the social security contribution on gross revenue (CPRB), one item per economic activity code.
 */
@Entity
@Table(name = "REINF_R2060")
public class ReinfR2060 implements InterfaceVO, Serializable {

    /**
     * Key fetched from its sequence one value per insert, so it is null until the header is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REINF_R2060")
    @SequenceGenerator(name = "GEN_REINF_R2060", sequenceName = "GEN_REINF_R2060", allocationSize = 1)
    @Column(name = "ID_REINF_R2060")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Both dates are stored day-only, so setting periodo to any time in a month still stores a
     * single calendar day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_CADASTRO")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "PERIODO")
    private Date periodo;

    /**
     * Both totals start at 0.0, so a new header persists zeros rather than nulls until a value is
     * set. Passing null to a setter still stores null.
     */
    @Column(name = "VALOR_RECEITA_BRUTA_TOTAL")
    private Double valorReceitaBrutaTotal = 0.0;

    @Column(name = "VALOR_CONTRIB_PREV_TOTAL")
    private Double valorContribPrevTotal = 0.0;

    /**
     * A unidirectional one-to-many: the ID_REINF_R2060 foreign key lives in the item table and is
     * written by this collection, not by a field on the item. CascadeType.ALL carries saves and
     * deletes to the items. orphanRemoval deletes any item removed from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_REINF_R2060")
    private List<ReinfR2060Item> itens = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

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

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getValorReceitaBrutaTotal() {
        return valorReceitaBrutaTotal;
    }

    public void setValorReceitaBrutaTotal(Double valorReceitaBrutaTotal) {
        this.valorReceitaBrutaTotal = valorReceitaBrutaTotal;
    }

    public Double getValorContribPrevTotal() {
        return valorContribPrevTotal;
    }

    public void setValorContribPrevTotal(Double valorContribPrevTotal) {
        this.valorContribPrevTotal = valorContribPrevTotal;
    }

    public List<ReinfR2060Item> getItens() {
        return itens;
    }

    /**
     * Because orphanRemoval is set, Hibernate expects a managed header to keep its original list
     * instance. Replacing it here rather than clearing and refilling it makes the flush fail.
     */
    public void setItens(List<ReinfR2060Item> itens) {
        this.itens = itens;
    }

    /**
     * A header without a key is equal only to itself. Otherwise two headers are equal when their
     * keys are equal, with the other key read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfR2060) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReinfR2060) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, or "null" for an unsaved header.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

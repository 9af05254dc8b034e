/*
 * Maps LEAD_TIME_FORNECEDOR, the parent of two owned collections, company links and product
 * entries, plus lazy Empresa and UnidadeFatFornecedor references. Both collections are the inverse
 * side: each child carries the foreign key in its leadTimeFornecedor field, so children must be
 * pointed back here before saving. Persisting, merging or removing this record cascades to both
 * lists, and a child dropped from a list is deleted. Equality and hashing use the generated key.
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
@Table(name = "LEAD_TIME_FORNECEDOR")
public class LeadTimeFornecedor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LEAD_TIME_FORNECEDOR")
    @SequenceGenerator(name = "GEN_LEAD_TIME_FORNECEDOR", sequenceName = "GEN_LEAD_TIME_FORNECEDOR", allocationSize = 1)
    @Column(name = "ID_LEAD_TIME_FORNECEDOR")
    private Long identificador;

    /**
     * Lazy link to the company, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Mapped by LeadTimeFornEmpresa.leadTimeFornecedor; orphanRemoval deletes any link removed
     * from this list on flush.
     */
    @OneToMany(mappedBy = "leadTimeFornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LeadTimeFornEmpresa> leadTimeFornEmpresa = new ArrayList<>();

    /**
     * Cascade ALL here and on LeadTimeFornProduto.infFiscalLeadTime means deleting this record
     * also deletes its product entries and each entry's fiscal rows.
     */
    @OneToMany(mappedBy = "leadTimeFornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LeadTimeFornProduto> leadTimeFornProduto = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
    private UnidadeFatFornecedor unidadeFatFornecedor;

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

    public List<LeadTimeFornEmpresa> getLeadTimeFornEmpresa() {
        return leadTimeFornEmpresa;
    }

    /**
     * Swaps the list reference held by this entity; elements are not copied.
     */
    public void setLeadTimeFornEmpresa(List<LeadTimeFornEmpresa> leadTimeFornEmpresa) {
        this.leadTimeFornEmpresa = leadTimeFornEmpresa;
    }

    public List<LeadTimeFornProduto> getLeadTimeFornProduto() {
        return leadTimeFornProduto;
    }

    public void setLeadTimeFornProduto(List<LeadTimeFornProduto> leadTimeFornProduto) {
        this.leadTimeFornProduto = leadTimeFornProduto;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record with a null key is equal only to itself.
        if (!(obj instanceof LeadTimeFornecedor) || identificador == null) {
            return false;
        }
        return identificador.equals(((LeadTimeFornecedor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null key hashes to 0, so the hash shifts after the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

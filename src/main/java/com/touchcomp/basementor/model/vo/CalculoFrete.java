/*
 * Maps CALCULO_FRETE as a JPA entity for a named freight calculation belonging to a company. It
 * owns two child lists, constants and calculation tables, that are cascaded and deleted when
 * removed from their lists. A join table links it to any number of Transportador rows. Equality
 * and hashing follow the generated identifier, and the description also serves as the display
 * text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique constraint covers descricao together with ID_EMPRESA, so two companies may reuse a
 * description, but a second row with the same description and company violates
 * UNQ1_CALCULO_FRETE_DESCRICAO when written.
 */
@Entity
@Table(name = "CALCULO_FRETE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CALCULO_FRETE_DESCRICAO", columnNames = {"descricao", "ID_EMPRESA"}))
public class CalculoFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CALCULO_FRETE")
    @SequenceGenerator(name = "GEN_CALCULO_FRETE", sequenceName = "GEN_CALCULO_FRETE", allocationSize = 1)
    @Column(name = "ID_CALCULO_FRETE")
    private Long identificador;

    // The child's calculoFrete field owns the foreign key and must reference this object. Rows
    // removed from this list are deleted because of orphanRemoval.
    @OneToMany(mappedBy = "calculoFrete", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConstantsCalcFrete> constantsCalcFrete = new ArrayList<>();

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Same rule as the constants list: rows are owned through calculoFrete, cascaded with the
    // parent and deleted when dropped.
    @OneToMany(mappedBy = "calculoFrete", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaCalculoFrete> tabelaCalculoFrete = new ArrayList<>();

    // This side owns the CALCULO_FRETE_TRANSPORTADOR join table, so adding to or removing from
    // this list inserts or deletes join rows. No cascade is declared, so each Transportador must
    // already be persisted.
    @ManyToMany
    @JoinTable(name = "CALCULO_FRETE_TRANSPORTADOR", joinColumns = @JoinColumn(name = "ID_CALCULO_FRETE"), inverseJoinColumns = @JoinColumn(name = "ID_TRANSPORTADOR"))
    private List<Transportador> transportadores = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ConstantsCalcFrete> getConstantsCalcFrete() {
        return constantsCalcFrete;
    }

    public void setConstantsCalcFrete(List<ConstantsCalcFrete> constantsCalcFrete) {
        this.constantsCalcFrete = constantsCalcFrete;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<TabelaCalculoFrete> getTabelaCalculoFrete() {
        return tabelaCalculoFrete;
    }

    public void setTabelaCalculoFrete(List<TabelaCalculoFrete> tabelaCalculoFrete) {
        this.tabelaCalculoFrete = tabelaCalculoFrete;
    }

    public List<Transportador> getTransportadores() {
        return transportadores;
    }

    public void setTransportadores(List<Transportador> transportadores) {
        this.transportadores = transportadores;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes an unsaved calculation equal only to itself.
        if (!(obj instanceof CalculoFrete) || identificador == null) {
            return false;
        }
        // Reads the other identifier through its getter so proxies compare correctly. For example,
        // 12 equals 12.
        return identificador.equals(((CalculoFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while unsaved and changes once the identifier is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null.
        return descricao;
    }
}

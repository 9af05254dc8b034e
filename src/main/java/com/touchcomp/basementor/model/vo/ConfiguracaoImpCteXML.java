/*
 * Maps CONFIGURACAO_IMP_CTE_XML as a JPA entity that holds settings for an Empresa: two rounding
 * flags, one ComponenteFrete, a creation timestamp and a description, plus three child lists and a
 * list of UnidadeFatCliente tomadores. The three @OneToMany lists are owned by each child's
 * confImpCteXML field and cascade every operation, so saving or deleting this object saves or
 * deletes its children. The tomadores are stored through a join table that this side owns.
 * Equality and hashing use only identificador, and toString shows descricao.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CONFIGURACAO_IMP_CTE_XML")
public class ConfiguracaoImpCteXML implements InterfaceVO, Serializable {

    /**
     * Sequence-generated id; allocationSize 1 means one sequence call per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIGURACAO_IMP_CTE_XML")
    @SequenceGenerator(name = "GEN_CONFIGURACAO_IMP_CTE_XML", sequenceName = "GEN_CONFIGURACAO_IMP_CTE_XML", allocationSize = 1)
    @Column(name = "ID_CONFIGURACAO_IMP_CTE_XML")
    private Long identificador;

    private Short arredondarCadaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMP_FRETE")
    private ComponenteFrete compFrete;

    /**
     * mappedBy puts the foreign key on ConfigImpCteXMLCompFrete.confImpCteXML, so a child added
     * here must also point back to this object or the link is not written. orphanRemoval deletes a
     * child row once the child leaves this list.
     */
    @OneToMany(mappedBy = "confImpCteXML", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConfigImpCteXMLCompFrete> componentesFrete = new ArrayList<>();

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The length of 250 applies where the schema is generated from these mappings.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short modoArredondamento;

    /**
     * Same ownership, cascade and orphan rules as componentesFrete.
     */
    @OneToMany(mappedBy = "confImpCteXML", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConfigImpCteXMLPercDesc> percDesc = new ArrayList<>();

    @OneToMany(mappedBy = "confImpCteXML", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConfigImpCteXMLPlaca> placas = new ArrayList<>();

    /**
     * This side owns the link: adding or removing a UnidadeFatCliente here inserts or deletes rows
     * in CONFIGURACAO_IMP_CTE_XML_TOMADO on flush. No cascade is set, so each tomador must already
     * be persisted.
     */
    @ManyToMany
    @JoinTable(name = "CONFIGURACAO_IMP_CTE_XML_TOMADO", joinColumns = @JoinColumn(name = "ID_CONFIGURACAO_IMP_CTE_XML"), inverseJoinColumns = @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE"))
    private List<UnidadeFatCliente> tomadores = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getArredondarCadaOperacao() {
        return arredondarCadaOperacao;
    }

    public void setArredondarCadaOperacao(Short arredondarCadaOperacao) {
        this.arredondarCadaOperacao = arredondarCadaOperacao;
    }

    public ComponenteFrete getCompFrete() {
        return compFrete;
    }

    public void setCompFrete(ComponenteFrete compFrete) {
        this.compFrete = compFrete;
    }

    public List<ConfigImpCteXMLCompFrete> getComponentesFrete() {
        return componentesFrete;
    }

    /**
     * Replacing the list swaps the collection instance; the children in the new list still need
     * confImpCteXML set to this object.
     */
    public void setComponentesFrete(List<ConfigImpCteXMLCompFrete> componentesFrete) {
        this.componentesFrete = componentesFrete;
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

    public Short getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public List<ConfigImpCteXMLPercDesc> getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(List<ConfigImpCteXMLPercDesc> percDesc) {
        this.percDesc = percDesc;
    }

    public List<ConfigImpCteXMLPlaca> getPlacas() {
        return placas;
    }

    public void setPlacas(List<ConfigImpCteXMLPlaca> placas) {
        this.placas = placas;
    }

    public List<UnidadeFatCliente> getTomadores() {
        return tomadores;
    }

    public void setTomadores(List<UnidadeFatCliente> tomadores) {
        this.tomadores = tomadores;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved objects equal only themselves; saved ones match by id.
        if (!(obj instanceof ConfiguracaoImpCteXML) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfiguracaoImpCteXML) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset.
        return descricao;
    }
}

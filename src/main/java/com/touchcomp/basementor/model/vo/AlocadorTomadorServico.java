/*
 * Maps one row of ALOCADOR_TOMADOR_SERVICO as a JPA entity that links an Empresa, an
 * AberturaPeriodo, a CalculoInssEmpresa and a TomadorServicoRh to a list of
 * ItemAlocadorTomadorServico rows and two amounts. The persistence provider fills identificador
 * from a database sequence on persist and stamps dataAtualizacao on each update; callers set
 * everything else through the setters. Equality, hashing and the text form all rest on
 * identificador, so an instance behaves differently before and after its first save.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "ALOCADOR_TOMADOR_SERVICO")
public class AlocadorTomadorServico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ALOCADOR_TOMADOR_SERVICO")
    @SequenceGenerator(name = "GEN_ALOCADOR_TOMADOR_SERVICO", sequenceName = "GEN_ALOCADOR_TOMADOR_SERVICO", allocationSize = 1)
    @Column(name = "ID_ALOCADOR_TOMADOR_SERVICO")
    private Long identificador;

    /**
     * A lazy association may be read only when first accessed, so touch it while the persistence
     * context is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ABERTURA_PERIODO")
    private AberturaPeriodo aberturaPeriodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_INSS")
    private CalculoInssEmpresa calculoInss;

    /**
     * Optimistic-lock stamp: the provider checks it on each update and writes a new one, so saving
     * from a stale copy fails instead of overwriting a newer change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * ItemAlocadorTomadorServico owns the foreign key through its alocadorTomador field, so an
     * item added here must also point back at this object or its link is not stored; persist,
     * merge and remove cascade to the items, and an item dropped from the list is deleted.
     */
    @OneToMany(mappedBy = "alocadorTomador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemAlocadorTomadorServico> itemTomadores = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TOMADOR")
    private TomadorServicoRh tomador;

    /**
     * Wrapper Doubles, so null (never set) stays distinct from 0.0; arithmetic on these must check
     * for null first.
     */
    private Double valorRetencao;

    private Double valorSalarioFamilia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    public CalculoInssEmpresa getCalculoInss() {
        return calculoInss;
    }

    public void setCalculoInss(CalculoInssEmpresa calculoInss) {
        this.calculoInss = calculoInss;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemAlocadorTomadorServico> getItemTomadores() {
        return itemTomadores;
    }

    public void setItemTomadores(List<ItemAlocadorTomadorServico> itemTomadores) {
        this.itemTomadores = itemTomadores;
    }

    public TomadorServicoRh getTomador() {
        return tomador;
    }

    public void setTomador(TomadorServicoRh tomador) {
        this.tomador = tomador;
    }

    public Double getValorRetencao() {
        return valorRetencao;
    }

    public void setValorRetencao(Double valorRetencao) {
        this.valorRetencao = valorRetencao;
    }

    public Double getValorSalarioFamilia() {
        return valorSalarioFamilia;
    }

    public void setValorSalarioFamilia(Double valorSalarioFamilia) {
        this.valorSalarioFamilia = valorSalarioFamilia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // While identificador is null this object equals only itself, so two unsaved instances
        // with the same data are never equal.
        if (!(obj instanceof AlocadorTomadorServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((AlocadorTomadorServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 until the sequence assigns an id and a different value afterwards, so an
        // unsaved instance held in a HashSet or as a HashMap key across its first save is no
        // longer found there.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

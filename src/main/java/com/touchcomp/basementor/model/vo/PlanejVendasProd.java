/*
 * Maps the PLANEJ_VENDAS_PROD table to a JPA entity that heads two child collections,
 * PlanejVendasProdItens rows and PlanejVendasProdPlanLinProd link rows. Cascade persists, merges
 * and removes both collections together with it. Each child stores the foreign key, so its back
 * reference (planejamentoVendasProd on items, planejVendasProd on links) has to point at this
 * object for the row to be tied here. The remaining fields are stored settings and lazily read
 * references, and nothing in the class computes them. Identity rests on the sequence-assigned
 * identificador, and a version timestamp provides optimistic locking.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PLANEJ_VENDAS_PROD")
public class PlanejVendasProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANEJ_VENDAS_PROD")
    @SequenceGenerator(name = "GEN_PLANEJ_VENDAS_PROD", sequenceName = "GEN_PLANEJ_VENDAS_PROD", allocationSize = 1)
    @Column(name = "ID_PLANEJ_VENDAS_PROD")
    private Long identificador;

    /**
     * This reference and the other many-to-one references are fetched lazily, so each referenced
     * row is read on first access rather than together with this one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANALISE_CUSTO_PROD")
    private AnaliseCustoProd analiseCustoProd;

    /**
     * This field and the three tipo fields below are Short codes stored as given. No range or
     * value is checked here.
     */
    private Short carregarTabPrecosMatPrima;

    /**
     * The provider maintains this optimistic-lock timestamp, and an update carrying an older value
     * than the stored one fails instead of overwriting newer changes.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * dataBase, dataProdInicial and dataProdFinal keep only the date part. Nothing in this class
     * orders dataProdInicial against dataProdFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBase;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataProdFinal;

    @Temporal(TemporalType.DATE)
    private Date dataProdInicial;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy names the items' planejamentoVendasProd field. orphanRemoval deletes an item row
     * once it leaves this list and the change is flushed.
     */
    @OneToMany(mappedBy = "planejamentoVendasProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PlanejVendasProdItens> itens = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOEDA_MAT_PRIMA")
    private Moeda moedaMatPrima;

    @Lob
    private String observacao;

    private Double percentualEficiencia;

    /**
     * The list has no type argument, so targetEntity is what tells JPA that its elements are
     * PlanejVendasProdPlanLinProd rows, joined through their planejVendasProd field.
     */
    @OneToMany(mappedBy = "planejVendasProd", targetEntity = PlanejVendasProdPlanLinProd.class, cascade = CascadeType.ALL, orphanRemoval = true)
    private List planejamentos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECOS_BASE")
    private TabelaPrecoBase tabelaPrecosBase;

    private Short tipoAnaliseCustoPCPLinha;

    private Short tipoCapacidadeProdutiva;

    private Short tipoPesqCusto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnaliseCustoProd getAnaliseCustoProd() {
        return analiseCustoProd;
    }

    public void setAnaliseCustoProd(AnaliseCustoProd analiseCustoProd) {
        this.analiseCustoProd = analiseCustoProd;
    }

    public Short getCarregarTabPrecosMatPrima() {
        return carregarTabPrecosMatPrima;
    }

    public void setCarregarTabPrecosMatPrima(Short carregarTabPrecosMatPrima) {
        this.carregarTabPrecosMatPrima = carregarTabPrecosMatPrima;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataBase() {
        return dataBase;
    }

    public void setDataBase(Date dataBase) {
        this.dataBase = dataBase;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataProdFinal() {
        return dataProdFinal;
    }

    public void setDataProdFinal(Date dataProdFinal) {
        this.dataProdFinal = dataProdFinal;
    }

    public Date getDataProdInicial() {
        return dataProdInicial;
    }

    public void setDataProdInicial(Date dataProdInicial) {
        this.dataProdInicial = dataProdInicial;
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

    public List<PlanejVendasProdItens> getItens() {
        return itens;
    }

    public void setItens(List<PlanejVendasProdItens> itens) {
        this.itens = itens;
    }

    public Moeda getMoedaMatPrima() {
        return moedaMatPrima;
    }

    public void setMoedaMatPrima(Moeda moedaMatPrima) {
        this.moedaMatPrima = moedaMatPrima;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercentualEficiencia() {
        return percentualEficiencia;
    }

    public void setPercentualEficiencia(Double percentualEficiencia) {
        this.percentualEficiencia = percentualEficiencia;
    }

    /**
     * Returns the raw list itself, so its elements come back as Object and need a cast to
     * PlanejVendasProdPlanLinProd.
     */
    public List getPlanejamentos() {
        return planejamentos;
    }

    public void setPlanejamentos(List planejamentos) {
        this.planejamentos = planejamentos;
    }

    public TabelaPrecoBase getTabelaPrecosBase() {
        return tabelaPrecosBase;
    }

    public void setTabelaPrecosBase(TabelaPrecoBase tabelaPrecosBase) {
        this.tabelaPrecosBase = tabelaPrecosBase;
    }

    public Short getTipoAnaliseCustoPCPLinha() {
        return tipoAnaliseCustoPCPLinha;
    }

    public void setTipoAnaliseCustoPCPLinha(Short tipoAnaliseCustoPCPLinha) {
        this.tipoAnaliseCustoPCPLinha = tipoAnaliseCustoPCPLinha;
    }

    public Short getTipoCapacidadeProdutiva() {
        return tipoCapacidadeProdutiva;
    }

    public void setTipoCapacidadeProdutiva(Short tipoCapacidadeProdutiva) {
        this.tipoCapacidadeProdutiva = tipoCapacidadeProdutiva;
    }

    public Short getTipoPesqCusto() {
        return tipoPesqCusto;
    }

    public void setTipoPesqCusto(Short tipoPesqCusto) {
        this.tipoPesqCusto = tipoPesqCusto;
    }

    /**
     * Returns true only for this same object, or for an instance of this type with an equal
     * non-null identificador. Two unsaved plans differ even when every field agrees.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanejVendasProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanejVendasProd) obj).getIdentificador());
    }

    /**
     * Every unsaved instance hashes to 0 through Objects.hashCode(null), and the value changes
     * once an id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, which may be null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}

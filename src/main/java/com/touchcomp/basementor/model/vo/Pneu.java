/*
 * JPA entity for table PNEU that holds short text codes, a Double measurement and a registration
 * time, with five lazy many-to-one references to other entities. A timestamp field serves as the
 * optimistic-lock version, so the provider checks and advances it on every update. equals,
 * hashCode and toString rest solely on the sequence-generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PNEU")
public class Pneu implements InterfaceVO, Serializable {

    /**
     * The key is taken from sequence GEN_PNEU on insert. allocationSize 1 means one sequence call
     * per new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PNEU")
    @SequenceGenerator(name = "GEN_PNEU", sequenceName = "GEN_PNEU", allocationSize = 1)
    @Column(name = "ID_PNEU")
    private Long identificador;

    /**
     * length 100 sizes the column when the schema is generated from the mapping. The same limit is
     * declared on desenhoPneu, numeroFogo and serie.
     */
    @Column(length = 100)
    private String codigoDOT;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored as both date and time because of TemporalType.TIMESTAMP. Nothing here sets it, so it
     * stays null unless a caller assigns it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 100)
    private String desenhoPneu;

    /**
     * The five references from here on are lazy: each holds only its foreign key until first
     * accessed, and that access needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_FISCAL_TERCEIROS")
    private ItemNotaTerceiros itemNotaFiscalTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_PNEU")
    private ModeloPneu modeloPneu;

    @Column(length = 100)
    private String numeroFogo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECAP")
    private Recap recap;

    @Column(length = 100)
    private String serie;

    private Double sulco;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoDOT() {
        return codigoDOT;
    }

    public void setCodigoDOT(String codigoDOT) {
        this.codigoDOT = codigoDOT;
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

    public String getDesenhoPneu() {
        return desenhoPneu;
    }

    public void setDesenhoPneu(String desenhoPneu) {
        this.desenhoPneu = desenhoPneu;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ItemNotaTerceiros getItemNotaFiscalTerceiros() {
        return itemNotaFiscalTerceiros;
    }

    public void setItemNotaFiscalTerceiros(ItemNotaTerceiros itemNotaFiscalTerceiros) {
        this.itemNotaFiscalTerceiros = itemNotaFiscalTerceiros;
    }

    public ModeloPneu getModeloPneu() {
        return modeloPneu;
    }

    public void setModeloPneu(ModeloPneu modeloPneu) {
        this.modeloPneu = modeloPneu;
    }

    public String getNumeroFogo() {
        return numeroFogo;
    }

    public void setNumeroFogo(String numeroFogo) {
        this.numeroFogo = numeroFogo;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Recap getRecap() {
        return recap;
    }

    public void setRecap(Recap recap) {
        this.recap = recap;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Double getSulco() {
        return sulco;
    }

    public void setSulco(Double sulco) {
        this.sulco = sulco;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A keyless Pneu equals only itself, so two unsaved instances with identical codes are
        // still different.
        if (!(obj instanceof Pneu) || identificador == null) {
            return false;
        }
        return identificador.equals(((Pneu) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Persists SECF_OPER_EXT_IMPORTACAO with an explicit column name on every field and lazy links to
 * Ncm, SecfMoeda and SpedEcf. It owns its SecfOperExteriorContratanteImportacao children outright:
 * the unidirectional registrosX330 list writes their foreign key itself, so adding or removing an
 * entry links or deletes it. The quantity and amount fields start at 0.0 rather than null.
 * Equality, hashing and text form depend only on the generated id.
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
 * ECF register X320: an import operation (goods, services or rights) with a foreign party, its value, the transfer-price parameter and its adjustment, with the X330 counterparties.
 */
@Entity
@Table(name = "SECF_OPER_EXT_IMPORTACAO")
public class SecfOperExteriorImportacao implements InterfaceVO, Serializable {

    /**
     * GEN_SECF_OPER_EXT_IMPORTACAO hands out one value per insert; the id is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_OPER_EXT_IMPORTACAO")
    @SequenceGenerator(name = "GEN_SECF_OPER_EXT_IMPORTACAO", sequenceName = "GEN_SECF_OPER_EXT_IMPORTACAO", allocationSize = 1)
    @Column(name = "ID_SECF_OPER_EXT_IMPORTACAO")
    private Long identificador;

    /**
     * No length is given, so the JPA default of 255 applies when the schema is generated.
     */
    @Column(name = "NR_ORDEM")
    private String nrOrdem;

    @Column(name = "TIPO_IMPORTACAO")
    private Short tipoImportacao;

    @Column(name = "DESCRICAO_IMPORTACAO")
    private String descricaoImportacao;

    /**
     * The 0.0 default means a record built without calling the setter stores zero instead of null;
     * the setter can still put null back.
     */
    @Column(name = "QUANTIDADE")
    private Double quantidade = 0.0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    /**
     * Joined through ID_SECF_MOEDA, not the ID_MOEDA column the export entity uses for the same
     * type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SECF_MOEDA")
    private SecfMoeda moeda;

    /**
     * Only the calendar date is kept in the column.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_TRANSACAO")
    private Date dataTransacao;

    /**
     * Like quantidade, every amount starts at 0.0. valorAjuste is stored as set and is not derived
     * from valorPraticado and valorParametro in this class.
     */
    @Column(name = "VALOR_TOTAL_OPERACAO")
    private Double valorTotalOperacao = 0.0;

    @Column(name = "VALOR_PRATICADO")
    private Double valorPraticado = 0.0;

    @Column(name = "VALOR_PARAMETRO")
    private Double valorParametro = 0.0;

    @Column(name = "VALOR_AJUSTE")
    private Double valorAjuste = 0.0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SPED_ECF")
    private SpedEcf spedEcf;

    /**
     * With no mappedBy, this side owns the relation. The provider writes
     * ID_SECF_OPER_EXT_IMPORTACAO into each child's SECF_OPER_EXTER_CONTR_IMPOR row. Cascade ALL
     * carries persist, merge and remove to the children, and orphanRemoval deletes a child dropped
     * from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SECF_OPER_EXT_IMPORTACAO")
    private List<SecfOperExteriorContratanteImportacao> registrosX330 = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(String nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public Short getTipoImportacao() {
        return tipoImportacao;
    }

    public void setTipoImportacao(Short tipoImportacao) {
        this.tipoImportacao = tipoImportacao;
    }

    public String getDescricaoImportacao() {
        return descricaoImportacao;
    }

    public void setDescricaoImportacao(String descricaoImportacao) {
        this.descricaoImportacao = descricaoImportacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public SecfMoeda getMoeda() {
        return moeda;
    }

    public void setMoeda(SecfMoeda moeda) {
        this.moeda = moeda;
    }

    public Date getDataTransacao() {
        return dataTransacao;
    }

    public void setDataTransacao(Date dataTransacao) {
        this.dataTransacao = dataTransacao;
    }

    public Double getValorTotalOperacao() {
        return valorTotalOperacao;
    }

    public void setValorTotalOperacao(Double valorTotalOperacao) {
        this.valorTotalOperacao = valorTotalOperacao;
    }

    public Double getValorPraticado() {
        return valorPraticado;
    }

    public void setValorPraticado(Double valorPraticado) {
        this.valorPraticado = valorPraticado;
    }

    public Double getValorParametro() {
        return valorParametro;
    }

    public void setValorParametro(Double valorParametro) {
        this.valorParametro = valorParametro;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    /**
     * Returns the live list; its contents decide which counterparty rows are kept or deleted when
     * changes are flushed.
     */
    public List<SecfOperExteriorContratanteImportacao> getRegistrosX330() {
        return registrosX330;
    }

    public void setRegistrosX330(List<SecfOperExteriorContratanteImportacao> registrosX330) {
        this.registrosX330 = registrosX330;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself.
        if (!(obj instanceof SecfOperExteriorImportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfOperExteriorImportacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id gives 0; the hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps a row of TABELA_IRRF: a validity range stored as dates, three amounts, an owning Empresa,
 * and a list of ItemTabelaIRRF rows that are saved and removed with it. The items own the link
 * through their tabelaIRRF field, so both sides must be set when one is added. A version timestamp
 * provides optimistic locking, and equals, hashCode and toString use only the generated id.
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
@Table(name = "TABELA_IRRF")
public class TabelaIRRF implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn for each insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_IRRF")
    @SequenceGenerator(name = "GEN_TABELA_IRRF", sequenceName = "GEN_TABELA_IRRF", allocationSize = 1)
    @Column(name = "ID_TABELA_IRRF")
    private Long identificador;

    /**
     * Set by the provider on every update. An update that carries an older value than the stored
     * one fails instead of overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day for the creation moment, unlike the DATE-only range fields
     * below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Removing an item from this list deletes its row on flush. Persisting, merging or removing
     * the table carries over to every item in it.
     */
    @OneToMany(mappedBy = "tabelaIRRF", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemTabelaIRRF> itensTabela = new ArrayList<>();

    /**
     * Plain Double columns with default naming, and this mapping declares no limit on nullability.
     */
    private Double valorDescontoSimplicado;

    private Double vrDeducaoPorDependente;

    private Double vrMinimoADescontar;

    /**
     * Fetched lazily, so a query for tables does not load the Empresa until it is used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public List<ItemTabelaIRRF> getItensTabela() {
        return itensTabela;
    }

    public void setItensTabela(List<ItemTabelaIRRF> itensTabela) {
        this.itensTabela = itensTabela;
    }

    public Double getValorDescontoSimplicado() {
        return valorDescontoSimplicado;
    }

    public void setValorDescontoSimplicado(Double valorDescontoSimplicado) {
        this.valorDescontoSimplicado = valorDescontoSimplicado;
    }

    public Double getVrDeducaoPorDependente() {
        return vrDeducaoPorDependente;
    }

    public void setVrDeducaoPorDependente(Double vrDeducaoPorDependente) {
        this.vrDeducaoPorDependente = vrDeducaoPorDependente;
    }

    public Double getVrMinimoADescontar() {
        return vrMinimoADescontar;
    }

    public void setVrMinimoADescontar(Double vrMinimoADescontar) {
        this.vrMinimoADescontar = vrMinimoADescontar;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // For ids 3 and 3 this returns true. For a new instance with a null id it returns false
        // against anything but itself.
        if (!(obj instanceof TabelaIRRF) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaIRRF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned, then the Long's own hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps one row of TABELA_PRECO_CODIGO. The row holds a descricao, a validity window given by
 * dataInicial and dataFinal, an Empresa, a Moeda and a tabelaPrincipal flag, and it owns two child
 * lists. The persistence provider saves and deletes those lists with it. The foreign key is held
 * by the tabelaPrecoCodigo field on each child, not by the lists here, so anyone adding a child
 * must set that field as well as add the child to the list. Equality and hashing rest solely on
 * the sequence-generated identificador.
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
@Table(name = "TABELA_PRECO_CODIGO")
public class TabelaPrecoCodigo implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_TABELA_PRECO_CODIGO. With allocationSize 1 no block of
     * values is cached, so each new row takes the sequence's next value directly.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECO_CODIGO")
    @SequenceGenerator(name = "GEN_TABELA_PRECO_CODIGO", sequenceName = "GEN_TABELA_PRECO_CODIGO", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECO_CODIGO")
    private Long identificador;

    /**
     * Optimistic-lock column. The provider checks and advances this timestamp on each update, and
     * an update that carries a stale value fails instead of overwriting another session's change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE precision keeps only the calendar day for dataFinal and for dataInicial below, so any
     * time of day set on these Date objects is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    /**
     * Loaded lazily, so the Empresa is fetched on first access and needs the persistence context
     * that loaded this row to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOEDA")
    private Moeda moeda;

    /**
     * mappedBy leaves the foreign key to TabelaPrecoCodigoCodigo.tabelaPrecoCodigo. Cascade ALL
     * saves and deletes the children with this table. orphanRemoval deletes a child's row at flush
     * once that child is removed from this list.
     */
    @OneToMany(mappedBy = "tabelaPrecoCodigo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecoCodigoCodigo> tabelaPrecoCodigoCodigo = new ArrayList<>();

    /**
     * Same ownership rule as the list above, applied to TabelaPrecoCodigoUf.tabelaPrecoCodigo. An
     * element added here without that field set is stored with no link to this table.
     */
    @OneToMany(mappedBy = "tabelaPrecoCodigo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecoCodigoUf> tabelaPrecoCodigoUf = new ArrayList<>();

    private Short tabelaPrincipal;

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

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public List<TabelaPrecoCodigoCodigo> getTabelaPrecoCodigoCodigo() {
        return tabelaPrecoCodigoCodigo;
    }

    public void setTabelaPrecoCodigoCodigo(List<TabelaPrecoCodigoCodigo> tabelaPrecoCodigoCodigo) {
        this.tabelaPrecoCodigoCodigo = tabelaPrecoCodigoCodigo;
    }

    public List<TabelaPrecoCodigoUf> getTabelaPrecoCodigoUf() {
        return tabelaPrecoCodigoUf;
    }

    public void setTabelaPrecoCodigoUf(List<TabelaPrecoCodigoUf> tabelaPrecoCodigoUf) {
        this.tabelaPrecoCodigoUf = tabelaPrecoCodigoUf;
    }

    public Short getTabelaPrincipal() {
        return tabelaPrincipal;
    }

    public void setTabelaPrincipal(Short tabelaPrincipal) {
        this.tabelaPrincipal = tabelaPrincipal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances without an identificador are equal only when they are the same reference.
        // Once saved, instances loaded separately with the same id, say 42 and 42, compare equal.
        if (!(obj instanceof TabelaPrecoCodigo) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCodigo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while identificador is null and the Long hash afterwards, for
        // example 42 for id 42, so the value changes when the row is first inserted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as it stands, which is null when no description was set.
        return descricao;
    }
}

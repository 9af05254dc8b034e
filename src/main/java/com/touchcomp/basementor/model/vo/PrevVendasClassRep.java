/*
 * JPA entity heading a list of ItemPrevVendasClassRep rows for an Empresa. It also holds a date
 * range, a description, a Short tipoMeta code and stored quantity and value totals. The items own
 * their foreign key, and every persist, merge or remove of this header cascades to them. A version
 * timestamp guards against concurrent edits, and identity rests on the sequence-generated
 * identificador.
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
@Table(name = "PREV_VENDAS_CLASS_REP")
public class PrevVendasClassRep implements InterfaceVO, Serializable {

    /**
     * A single value per insert from GEN_PREV_VENDAS_CLASS_REP. The id is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREV_VENDAS_CLASS_REP")
    @SequenceGenerator(name = "GEN_PREV_VENDAS_CLASS_REP", sequenceName = "GEN_PREV_VENDAS_CLASS_REP", allocationSize = 1)
    @Column(name = "ID_PREV_VENDAS_CLASS_REP")
    private Long identificador;

    /**
     * The provider uses this timestamp for optimistic locking. It moves forward on each update,
     * and an update from an outdated copy is rejected, so overwriting it manually alters that
     * check.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on dataInicial or
     * dataFinal is dropped on write. Nothing in this class checks the order of the two dates.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    /**
     * The relation is mapped by prevVendasRgbRep on the item side? No: it is mapped by the items'
     * prevVendasClassRep field, so that back-reference must be set for the link to persist. An
     * item removed from this list is deleted through orphanRemoval, and the list starts empty.
     */
    @OneToMany(mappedBy = "prevVendasClassRep", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPrevVendasClassRep> itemPrevVendasClassRep = new ArrayList<>();

    /**
     * quantidadeTotal and valorTotal are stored values. This class does not sum them from the
     * items, and they change only through their setters.
     */
    private Double quantidadeTotal;

    /**
     * A Short code that is read and written as it is. No values for it are defined in this class.
     */
    private Short tipoMeta;

    private Double valorTotal;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ItemPrevVendasClassRep> getItemPrevVendasClassRep() {
        return itemPrevVendasClassRep;
    }

    public void setItemPrevVendasClassRep(List<ItemPrevVendasClassRep> itemPrevVendasClassRep) {
        this.itemPrevVendasClassRep = itemPrevVendasClassRep;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Short getTipoMeta() {
        return tipoMeta;
    }

    public void setTipoMeta(Short tipoMeta) {
        this.tipoMeta = tipoMeta;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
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
        // A null id means equal only to itself. Otherwise the identifiers decide.
        if (!(obj instanceof PrevVendasClassRep) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevVendasClassRep) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before saving and the id's hash afterwards, so the hash of an instance changes
        // at its first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Can return null, because descricao is returned as it is.
        return descricao;
    }
}

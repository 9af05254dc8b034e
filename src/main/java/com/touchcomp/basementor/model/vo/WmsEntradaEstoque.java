/*
 * Maps WMS_ENTRADA_ESTOQUE to a header row holding a description, an entry date, a registration
 * timestamp, a Short efetivarEntrada code and an Empresa. The header owns a list of
 * WmsEntradaEstoqueItem rows that are saved and deleted together with it. Identity uses only the
 * generated key, and toString returns the description.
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

@Entity
@Table(name = "WMS_ENTRADA_ESTOQUE")
public class WmsEntradaEstoque implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_WMS_ENTRADA_ESTOQUE")
    @SequenceGenerator(name = "GEN_WMS_ENTRADA_ESTOQUE", sequenceName = "GEN_WMS_ENTRADA_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_WMS_ENTRADA_ESTOQUE")
    private Long identificador;

    /**
     * The link column is written from the wmsEntradaEstoque field of each item, so every item
     * added here must also reference this header. orphanRemoval deletes an item that is taken out
     * of the list, and CascadeType.ALL carries persist, merge and remove to each item.
     */
    @OneToMany(mappedBy = "wmsEntradaEstoque", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<WmsEntradaEstoqueItem> itens = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, while dataCadastro above keeps the full date and time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntrada;

    @Column(length = 250)
    private String descricao;

    /**
     * A Short code whose values are not defined by this class. It is stored as given and may be
     * null.
     */
    private Short efetivarEntrada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * The accessors use a raw List even though the field is typed. Callers must cast elements to
     * WmsEntradaEstoqueItem themselves, and the compiler does not check what the setter receives.
     */
    public List getItens() {
        return itens;
    }

    public void setItens(List itens) {
        this.itens = itens;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEfetivarEntrada() {
        return efetivarEntrada;
    }

    public void setEfetivarEntrada(Short efetivarEntrada) {
        this.efetivarEntrada = efetivarEntrada;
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
        // Returns false when this header has no key yet, unless the same reference is compared.
        if (!(obj instanceof WmsEntradaEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((WmsEntradaEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description has been set.
        return descricao;
    }
}

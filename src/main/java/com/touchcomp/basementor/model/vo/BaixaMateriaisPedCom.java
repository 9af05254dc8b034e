/*
 * Maps BAIXA_MATERIAIS_PED_COM, a header with a descricao, a date range, company, cost centre,
 * stock centre and requisicao, which owns a list of BaixaMateriaisPedComItem lines. The item list
 * is the inverse side: each item's baixaMateriaisPedCom field writes the foreign key, so items
 * must point back to this header to be linked. Saving or deleting the header cascades to its
 * items, and items removed from the list are deleted. A version timestamp gives optimistic
 * locking, and toString shows the description.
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
@Table(name = "BAIXA_MATERIAIS_PED_COM")
public class BaixaMateriaisPedCom implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BAIXA_MATERIAIS_PED_COM")
    @SequenceGenerator(name = "GEN_BAIXA_MATERIAIS_PED_COM", sequenceName = "GEN_BAIXA_MATERIAIS_PED_COM", allocationSize = 1)
    @Column(name = "ID_BAIXA_MATERIAIS_PED_COM")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * Set and advanced by the provider. An update that carries an older timestamp than the stored
     * row is rejected rather than overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Both range bounds keep only the day. Nothing here checks that dataInicial is on or before
     * dataFinal, so a reversed range is stored as given.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    /**
     * An item added here whose baixaMateriaisPedCom stays null is still persisted by the cascade,
     * but with a null foreign key.
     */
    @OneToMany(mappedBy = "baixaMateriaisPedCom", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BaixaMateriaisPedComItem> itens = new ArrayList<>();

    /**
     * An optional lazy link: the mapping declares no optional=false or nullable=false, so a header
     * can be saved with it null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REQUISICAO")
    private Requisicao requisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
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

    public List<BaixaMateriaisPedComItem> getItens() {
        return itens;
    }

    public void setItens(List<BaixaMateriaisPedComItem> itens) {
        this.itens = itens;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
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
        // Identity is the id alone, so two unsaved headers are unequal even when their
        // descriptions match.
        if (!(obj instanceof BaixaMateriaisPedCom) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaixaMateriaisPedCom) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which is null until set.
        return descricao;
    }
}

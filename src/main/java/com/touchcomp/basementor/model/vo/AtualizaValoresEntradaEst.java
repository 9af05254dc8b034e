/*
 * Maps ATUAL_VALORES_ENTRADA_EST, a header that records a date range, a description, the Empresa,
 * the Usuario, several Short settings and the ItemAtualizaValoresEntradaEst rows it owns. The
 * items hold the foreign key back to this header and are saved and deleted along with it. No
 * method computes anything; callers and JPA read and write the values. Identity uses the
 * sequence-generated identificador, and descricao is the display text.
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
@Table(name = "ATUAL_VALORES_ENTRADA_EST")
public class AtualizaValoresEntradaEst implements InterfaceVO, Serializable {

    /**
     * Takes one sequence value per insert because allocationSize is 1. The id is null until the
     * entity is persisted, which matters for equals and hashCode below.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATUAL_VALORES_ENTRADA_EST")
    @SequenceGenerator(name = "GEN_ATUAL_VALORES_ENTRADA_EST", sequenceName = "GEN_ATUAL_VALORES_ENTRADA_EST", allocationSize = 1)
    @Column(name = "ID_ATUAL_VALORES_ENTRADA_EST")
    private Long identificador;

    /**
     * This field and the other Short fields (implantacaoSaldos, nfProprias, nfTerceiros,
     * transferencias) are plain nullable columns with names chosen by the provider. The class puts
     * no range on their values.
     */
    private Short comunicadoProducao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dataInicial and dataFinal are both stored as days only. The class does not check that
     * dataInicial falls on or before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short implantacaoSaldos;

    /**
     * Because of mappedBy, each item's atualizaValoresEntradaEst field owns the link, so that
     * field must point to this header. Cascade ALL persists and removes items together with the
     * header, and orphanRemoval deletes any item taken out of the list.
     */
    @OneToMany(mappedBy = "atualizaValoresEntradaEst", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemAtualizaValoresEntradaEst> itemAtualizaValoresEntradaEst = new ArrayList<>();

    private Short nfProprias;

    private Short nfTerceiros;

    private Short transferencias;

    /**
     * The Usuario is stored under ID_USUARIO and loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(Short comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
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

    public Short getImplantacaoSaldos() {
        return implantacaoSaldos;
    }

    public void setImplantacaoSaldos(Short implantacaoSaldos) {
        this.implantacaoSaldos = implantacaoSaldos;
    }

    public List<ItemAtualizaValoresEntradaEst> getItemAtualizaValoresEntradaEst() {
        return itemAtualizaValoresEntradaEst;
    }

    /**
     * Puts the given list object in place as it is, and the header then uses that list for its
     * items.
     */
    public void setItemAtualizaValoresEntradaEst(List<ItemAtualizaValoresEntradaEst> itemAtualizaValoresEntradaEst) {
        this.itemAtualizaValoresEntradaEst = itemAtualizaValoresEntradaEst;
    }

    public Short getNfProprias() {
        return nfProprias;
    }

    public void setNfProprias(Short nfProprias) {
        this.nfProprias = nfProprias;
    }

    public Short getNfTerceiros() {
        return nfTerceiros;
    }

    public void setNfTerceiros(Short nfTerceiros) {
        this.nfTerceiros = nfTerceiros;
    }

    public Short getTransferencias() {
        return transferencias;
    }

    public void setTransferencias(Short transferencias) {
        this.transferencias = transferencias;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * An instance with no id equals only itself, so two unsaved headers holding the same data are
     * distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizaValoresEntradaEst) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtualizaValoresEntradaEst) obj).getIdentificador());
    }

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

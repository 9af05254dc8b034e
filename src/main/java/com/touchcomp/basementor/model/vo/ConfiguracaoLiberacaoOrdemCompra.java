/*
 * Maps CONFI_LIBER_ORDEM_COMPRA as a JPA entity that holds settings for an Empresa: a description,
 * a creation timestamp, two StatusOrdemCompra references, two numeric flags and two child lists.
 * Both lists cascade every operation and remove orphans. empresas is owned by
 * ConfiguracaoLiberacaoEmpresa.confLiberacaoOrdemCompra and itemConfUsuario by the child's
 * confLiberacaoOC field, so children must point back here before a save. Equality and hashing use
 * only identificador, and toString shows descricao.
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
@Table(name = "CONFI_LIBER_ORDEM_COMPRA")
public class ConfiguracaoLiberacaoOrdemCompra implements InterfaceVO, Serializable {

    /**
     * Sequence-generated id, one sequence call per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFI_LIBER_ORDEM_COMPRA")
    @SequenceGenerator(name = "GEN_CONFI_LIBER_ORDEM_COMPRA", sequenceName = "GEN_CONFI_LIBER_ORDEM_COMPRA", allocationSize = 1)
    @Column(name = "ID_CONFI_LIBER_ORDEM_COMPRA")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The children are ConfiguracaoLiberacaoEmpresa objects; adding one here without calling its
     * setConfLiberacaoOrdemCompra with this object leaves its foreign key unset. Removing one from
     * the list deletes its row on flush.
     */
    @OneToMany(mappedBy = "confLiberacaoOrdemCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConfiguracaoLiberacaoEmpresa> empresas = new ArrayList<>();

    /**
     * mappedBy names confLiberacaoOC, not confLiberacaoOrdemCompra, so that is the back-reference
     * field on ItemConfLibOrdemCompraUsuario. The cascade and orphan rules are the same as for
     * empresas.
     */
    @OneToMany(mappedBy = "confLiberacaoOC", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemConfLibOrdemCompraUsuario> itemConfUsuario = new ArrayList<>();

    /**
     * The explicit column name differs from the field name, so native queries must use
     * OBRI_LIBE_OC_LIB_NOVAM_AO_EDITA.
     */
    @Column(name = "OBRI_LIBE_OC_LIB_NOVAM_AO_EDITA")
    private Short obrigarLiberarOCLibNovamenteAoEditar;

    /**
     * Two separate lazy links to StatusOrdemCompra in distinct columns. statusOCLiberado below
     * names the type by its full package, but it is the same class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_OC_BLOQUEADA")
    private StatusOrdemCompra statusOCBloqueada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_OC_LIBERADO")
    private com.touchcomp.basementor.model.vo.StatusOrdemCompra statusOCLiberado;

    private Short tipoLiberacaoOC;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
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

    public List<ConfiguracaoLiberacaoEmpresa> getEmpresas() {
        return empresas;
    }

    /**
     * Replacing the list does not set the new children's back-reference.
     */
    public void setEmpresas(List<ConfiguracaoLiberacaoEmpresa> empresas) {
        this.empresas = empresas;
    }

    public List<ItemConfLibOrdemCompraUsuario> getItemConfUsuario() {
        return itemConfUsuario;
    }

    public void setItemConfUsuario(List<ItemConfLibOrdemCompraUsuario> itemConfUsuario) {
        this.itemConfUsuario = itemConfUsuario;
    }

    public Short getObrigarLiberarOCLibNovamenteAoEditar() {
        return obrigarLiberarOCLibNovamenteAoEditar;
    }

    public void setObrigarLiberarOCLibNovamenteAoEditar(Short obrigarLiberarOCLibNovamenteAoEditar) {
        this.obrigarLiberarOCLibNovamenteAoEditar = obrigarLiberarOCLibNovamenteAoEditar;
    }

    public StatusOrdemCompra getStatusOCBloqueada() {
        return statusOCBloqueada;
    }

    public void setStatusOCBloqueada(StatusOrdemCompra statusOCBloqueada) {
        this.statusOCBloqueada = statusOCBloqueada;
    }

    public com.touchcomp.basementor.model.vo.StatusOrdemCompra getStatusOCLiberado() {
        return statusOCLiberado;
    }

    public void setStatusOCLiberado(com.touchcomp.basementor.model.vo.StatusOrdemCompra statusOCLiberado) {
        this.statusOCLiberado = statusOCLiberado;
    }

    public Short getTipoLiberacaoOC() {
        return tipoLiberacaoOC;
    }

    public void setTipoLiberacaoOC(Short tipoLiberacaoOC) {
        this.tipoLiberacaoOC = tipoLiberacaoOC;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object without an id equals only itself.
        if (!(obj instanceof ConfiguracaoLiberacaoOrdemCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfiguracaoLiberacaoOrdemCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset.
        return descricao;
    }
}

/*
 * Maps TRIBUTACAO_ITEM, a described record per Empresa that groups one Cfop, the IncidenciaIcms,
 * IncidenciaIpi and IncidenciaPisCofins rows and a TipoTributacaoItemCPFiscal, all loaded lazily.
 * It owns a cascading list of TributacaoItemProduto rows, each linking a Produto back to this
 * record through that child's tributacaoItem field. A Timestamp version column provides optimistic
 * locking, equality and hashing use the generated key, and toString shows descricao.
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
@Table(name = "TRIBUTACAO_ITEM")
public class TributacaoItem implements InterfaceVO, Serializable {

    /**
     * Null until the provider inserts the row. equals and hashCode read it, so keys decide
     * identity only after saving.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRIBUTACAO_ITEM")
    @SequenceGenerator(name = "GEN_TRIBUTACAO_ITEM", sequenceName = "GEN_TRIBUTACAO_ITEM", allocationSize = 1)
    @Column(name = "ID_TRIBUTACAO_ITEM")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    /**
     * Version column: each update compares and advances this Timestamp, and an update from a stale
     * copy fails instead of silently replacing a newer row.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Keeps both date and time, unlike a DATE-typed field; nothing in this class fills it, so the
     * caller must set it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_IPI")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_TRIBU_ITEM_CP_FISCAL")
    private TipoTributacaoItemCPFiscal tipoTributacaoItemCpFiscal;

    /**
     * Cascade ALL plus orphanRemoval: saving this record saves new TributacaoItemProduto entries,
     * deleting it deletes them, and an entry removed from the list is deleted on flush. Each entry
     * must have its tributacaoItem set to this object, since that field holds the foreign key.
     */
    @OneToMany(mappedBy = "tributacaoItem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TributacaoItemProduto> tributacaoItemProduto = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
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

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public TipoTributacaoItemCPFiscal getTipoTributacaoItemCpFiscal() {
        return tipoTributacaoItemCpFiscal;
    }

    public void setTipoTributacaoItemCpFiscal(TipoTributacaoItemCPFiscal tipoTributacaoItemCpFiscal) {
        this.tipoTributacaoItemCpFiscal = tipoTributacaoItemCpFiscal;
    }

    /**
     * Returns the managed list itself; add and remove through it so the cascades and orphan
     * removal see the change.
     */
    public List<TributacaoItemProduto> getTributacaoItemProduto() {
        return tributacaoItemProduto;
    }

    public void setTributacaoItemProduto(List<TributacaoItemProduto> tributacaoItemProduto) {
        this.tributacaoItemProduto = tributacaoItemProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means the record is not yet saved, so such an instance matches only itself.
        if (!(obj instanceof TributacaoItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((TributacaoItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows descricao, which may be null; callers printing this must allow for that.
        return descricao;
    }
}

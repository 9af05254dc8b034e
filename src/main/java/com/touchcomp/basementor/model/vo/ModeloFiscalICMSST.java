/*
 * Maps a MODELO_FISCAL_ICMSST row: a description, reduction and tax-recovery values, type codes,
 * an ICMS incidence, a federative unit and a set of companies. It owns a list of
 * ModeloFiscalICMSSTItem children. That relationship is bidirectional, with each child holding the
 * foreign key back to this model. ModeloFiscal references this entity many-to-one, so several
 * fiscal models can share one ICMS-ST model. A version timestamp enforces optimistic locking.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "MODELO_FISCAL_ICMSST")
public class ModeloFiscalICMSST implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means every insert takes exactly one value from GEN_MODELO_FISCAL_ICMSST.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_FISCAL_ICMSST")
    @SequenceGenerator(name = "GEN_MODELO_FISCAL_ICMSST", sequenceName = "GEN_MODELO_FISCAL_ICMSST", allocationSize = 1)
    @Column(name = "ID_MODELO_FISCAL_ICMSST")
    private Long identificador;

    /**
     * JPA updates this timestamp on each flushed change. A flush from a copy whose timestamp no
     * longer matches the row is rejected, instead of overwriting another user's edit.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * This side owns the MODELO_FISCAL_ICMSST_EMPRESA join table. List changes add or delete link
     * rows only and never touch the Empresa rows.
     */
    @ManyToMany
    @JoinTable(name = "MODELO_FISCAL_ICMSST_EMPRESA", joinColumns = @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST"), inverseJoinColumns = @JoinColumn(name = "ID_EMPRESA"))
    private List<Empresa> empresas = new ArrayList<>();

    @Column(length = 100)
    private Short icmsDispensadoDesconto;

    /**
     * Lazy and uncascaded, so the incidence row must already exist when this model is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    /**
     * mappedBy makes the child's modeloFiscalICMSST field the owner of the foreign key. Adding an
     * item to this list is therefore not enough: the item must also point back to this model, or
     * its foreign key is written from that field instead. Cascade ALL with orphanRemoval saves new
     * items and deletes those removed from the list.
     */
    @OneToMany(mappedBy = "modeloFiscalICMSST", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ModeloFiscalICMSSTItem> modeloFiscalICMSSTItem = new ArrayList<>();

    private Double recuperarTributosIcms;

    private Double reducaoBaseCalcIcms;

    /**
     * The column name is given explicitly because it differs from what the field name would map to
     * by default.
     */
    @Column(name = "TIPO_PERC_REDUC_BASE_CALC_ICMS")
    private Short tipoPercReducaoBaseCalcIcms;

    /**
     * Lazy reference with no cascade; the federative unit must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public Short getIcmsDispensadoDesconto() {
        return icmsDispensadoDesconto;
    }

    public void setIcmsDispensadoDesconto(Short icmsDispensadoDesconto) {
        this.icmsDispensadoDesconto = icmsDispensadoDesconto;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public List<ModeloFiscalICMSSTItem> getModeloFiscalICMSSTItem() {
        return modeloFiscalICMSSTItem;
    }

    public void setModeloFiscalICMSSTItem(List<ModeloFiscalICMSSTItem> modeloFiscalICMSSTItem) {
        this.modeloFiscalICMSSTItem = modeloFiscalICMSSTItem;
    }

    public Double getRecuperarTributosIcms() {
        return recuperarTributosIcms;
    }

    public void setRecuperarTributosIcms(Double recuperarTributosIcms) {
        this.recuperarTributosIcms = recuperarTributosIcms;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public Short getTipoPercReducaoBaseCalcIcms() {
        return tipoPercReducaoBaseCalcIcms;
    }

    public void setTipoPercReducaoBaseCalcIcms(Short tipoPercReducaoBaseCalcIcms) {
        this.tipoPercReducaoBaseCalcIcms = tipoPercReducaoBaseCalcIcms;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    /**
     * Returns true for the same object; otherwise both must be this type and share a non-null
     * identifier.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalICMSST) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloFiscalICMSST) obj).getIdentificador());
    }

    /**
     * Hash taken from the identifier only, and 0 while it is null, in step with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, or null when none is set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}

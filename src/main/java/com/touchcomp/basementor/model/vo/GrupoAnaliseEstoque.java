/*
 * Maps a GRUPO_ANALISE_ESTOQUE row as a JPA entity holding dates, day counts, a fatorSeguranca and
 * lead-time values, with links to many Empresa, SubEspecie and TipoItemSped rows through join
 * tables. It owns its GrupoAnaliseEstoqueFabricante and GrupoAnaliseEstoqueGC children, which
 * cascade with it. It carries a version timestamp for optimistic locking. Equality and hashing use
 * the id; toString shows descricao.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GRUPO_ANALISE_ESTOQUE")
public class GrupoAnaliseEstoque implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_ANALISE_ESTOQUE")
    @SequenceGenerator(name = "GEN_GRUPO_ANALISE_ESTOQUE", sequenceName = "GEN_GRUPO_ANALISE_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_GRUPO_ANALISE_ESTOQUE")
    private Long identificador;

    /**
     * Lazy link through ID_CLASS_ANALISE_ESTOQUE; the ClassificacaoAnaliseEstoque row is read only
     * when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASS_ANALISE_ESTOQUE")
    private ClassificacaoAnaliseEstoque classificacaoAnaliseEstoque;

    /**
     * Date-only column, like dataBaseAnalise; any time of day is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAnalise;

    /**
     * Version column for optimistic locking. The provider sets it on insert and changes it on each
     * update. An update made from a copy that holds an older value fails with an
     * OptimisticLockException instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    private Date dataBaseAnalise;

    /**
     * Unlike the other dates in this class, this one also keeps the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    private Integer diasAnalise;

    private Integer diasCobertura;

    /**
     * This side owns GRUPO_ANAL_ESTOQUE_EMP, so adding or removing an Empresa here rewrites the
     * link rows on flush. There is no cascade, so each Empresa must already be persisted. The same
     * holds for subespecies and tiposItemSped below.
     */
    @ManyToMany
    @JoinTable(name = "GRUPO_ANAL_ESTOQUE_EMP", joinColumns = @JoinColumn(name = "ID_GRUPO_ANALISE_ESTOQUE"), inverseJoinColumns = @JoinColumn(name = "ID_EMPRESA"))
    private List<Empresa> empresas = new ArrayList<>();

    /**
     * GrupoAnaliseEstoqueFabricante.grupoAnaliseEstoque owns the key, so each child needs that
     * field set to this group to be stored with it. Removing a child from the list deletes its
     * row, and every operation on the group cascades to the children.
     */
    @OneToMany(mappedBy = "grupoAnaliseEstoque", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoAnaliseEstoqueFabricante> fabricante = new ArrayList<>();

    private Double fatorSeguranca;

    /**
     * Same ownership and cascade rules as fabricante. These GrupoAnaliseEstoqueGC rows in turn
     * cascade to their own periodos.
     */
    @OneToMany(mappedBy = "grupoAnaliseEstoque", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoAnaliseEstoqueGC> gradesAnalise = new ArrayList<>();

    private Integer leadTimeBase;

    private Short numeroInteiro;

    @ManyToMany
    @JoinTable(name = "GRUPO_ANALISE_ESTOQUE_SUBESPECI", joinColumns = @JoinColumn(name = "ID_GRUPO_ANALISE_ESTOQUE"), inverseJoinColumns = @JoinColumn(name = "ID_SUB_ESPECIE"))
    private List<SubEspecie> subespecies = new ArrayList<>();

    private Short tipoPrazoLeadTime;

    @ManyToMany
    @JoinTable(name = "GRUPO_ANALISE_ESTOQUE_TIPOS_ITE", joinColumns = @JoinColumn(name = "ID_GRUPO_ANALISE_ESTOQUE"), inverseJoinColumns = @JoinColumn(name = "ID_TIPO_ITEM_SPED"))
    private List<TipoItemSped> tiposItemSped = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoAnaliseEstoque getClassificacaoAnaliseEstoque() {
        return classificacaoAnaliseEstoque;
    }

    public void setClassificacaoAnaliseEstoque(ClassificacaoAnaliseEstoque classificacaoAnaliseEstoque) {
        this.classificacaoAnaliseEstoque = classificacaoAnaliseEstoque;
    }

    public Date getDataAnalise() {
        return dataAnalise;
    }

    public void setDataAnalise(Date dataAnalise) {
        this.dataAnalise = dataAnalise;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Setting it changes the version that the next update of this instance is checked against, so
     * it is normally left to the provider.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataBaseAnalise() {
        return dataBaseAnalise;
    }

    public void setDataBaseAnalise(Date dataBaseAnalise) {
        this.dataBaseAnalise = dataBaseAnalise;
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

    public Integer getDiasAnalise() {
        return diasAnalise;
    }

    public void setDiasAnalise(Integer diasAnalise) {
        this.diasAnalise = diasAnalise;
    }

    public Integer getDiasCobertura() {
        return diasCobertura;
    }

    public void setDiasCobertura(Integer diasCobertura) {
        this.diasCobertura = diasCobertura;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    /**
     * Replaces the whole list object. Since this side owns the join table, the link rows are
     * rewritten to match the new list on flush.
     */
    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public List<GrupoAnaliseEstoqueFabricante> getFabricante() {
        return fabricante;
    }

    public void setFabricante(List<GrupoAnaliseEstoqueFabricante> fabricante) {
        this.fabricante = fabricante;
    }

    public Double getFatorSeguranca() {
        return fatorSeguranca;
    }

    public void setFatorSeguranca(Double fatorSeguranca) {
        this.fatorSeguranca = fatorSeguranca;
    }

    public List<GrupoAnaliseEstoqueGC> getGradesAnalise() {
        return gradesAnalise;
    }

    public void setGradesAnalise(List<GrupoAnaliseEstoqueGC> gradesAnalise) {
        this.gradesAnalise = gradesAnalise;
    }

    public Integer getLeadTimeBase() {
        return leadTimeBase;
    }

    public void setLeadTimeBase(Integer leadTimeBase) {
        this.leadTimeBase = leadTimeBase;
    }

    public Short getNumeroInteiro() {
        return numeroInteiro;
    }

    public void setNumeroInteiro(Short numeroInteiro) {
        this.numeroInteiro = numeroInteiro;
    }

    public List<SubEspecie> getSubespecies() {
        return subespecies;
    }

    public void setSubespecies(List<SubEspecie> subespecies) {
        this.subespecies = subespecies;
    }

    public Short getTipoPrazoLeadTime() {
        return tipoPrazoLeadTime;
    }

    public void setTipoPrazoLeadTime(Short tipoPrazoLeadTime) {
        this.tipoPrazoLeadTime = tipoPrazoLeadTime;
    }

    public List<TipoItemSped> getTiposItemSped() {
        return tiposItemSped;
    }

    public void setTiposItemSped(List<TipoItemSped> tiposItemSped) {
        this.tiposItemSped = tiposItemSped;
    }

    /**
     * Unsaved groups equal only themselves; saved ones match any instance with the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoAnaliseEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoAnaliseEstoque) obj).getIdentificador());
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

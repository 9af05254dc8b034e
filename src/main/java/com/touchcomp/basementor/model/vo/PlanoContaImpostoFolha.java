/*
 * Maps PLANO_CONTA_IMPOSTO_FOLHA to a JPA entity that groups, per TipoCalculo, a HistoricoPadrao
 * and a PlanoContaGerencial for each of FGTS, INSS and IRRF (the Folha fields). It also holds a
 * separate INSS Empresa set with Deb and Cred PlanoConta links, a HistoricoPadrao and a
 * PlanoContaGerencial. Every single reference is a lazy foreign key. The one collection,
 * centrosCusto, is owned outright: its rows are saved, merged and deleted with this entity.
 * Equality, hash and text form come only from the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PLANO_CONTA_IMPOSTO_FOLHA")
public class PlanoContaImpostoFolha implements InterfaceVO, Serializable {

    /**
     * One value from GEN_PLANO_CONTA_IMPOSTO_FOLHA per insert; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANO_CONTA_IMPOSTO_FOLHA")
    @SequenceGenerator(name = "GEN_PLANO_CONTA_IMPOSTO_FOLHA", sequenceName = "GEN_PLANO_CONTA_IMPOSTO_FOLHA", allocationSize = 1)
    @Column(name = "ID_PLANO_CONTA_IMPOSTO_FOLHA")
    private Long identificador;

    /**
     * Each of the three historico Folha fields has its own column, so one HistoricoPadrao may
     * serve several of them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_FGTS_FOLHA")
    private HistoricoPadrao historicoFgtsFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_INSS_FOLHA")
    private com.touchcomp.basementor.model.vo.HistoricoPadrao historicoInssFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_IRRF_FOLHA")
    private com.touchcomp.basementor.model.vo.HistoricoPadrao historicoIrrfFolha;

    /**
     * Each planoCG field is a separate foreign key into PLANO_CONTA_GERENCIAL, and all of them are
     * loaded lazily on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CG_FGTS_FOLHA")
    private PlanoContaGerencial planoCGFgtsFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CG_INSS_FOLHA")
    private com.touchcomp.basementor.model.vo.PlanoContaGerencial planoCGInssFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CG_IRRF_FOLHA")
    private com.touchcomp.basementor.model.vo.PlanoContaGerencial planoCGIrrfFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public HistoricoPadrao getHistoricoFgtsFolha() {
        return historicoFgtsFolha;
    }

    public void setHistoricoFgtsFolha(HistoricoPadrao historicoFgtsFolha) {
        this.historicoFgtsFolha = historicoFgtsFolha;
    }

    public com.touchcomp.basementor.model.vo.HistoricoPadrao getHistoricoInssFolha() {
        return historicoInssFolha;
    }

    public void setHistoricoInssFolha(com.touchcomp.basementor.model.vo.HistoricoPadrao historicoInssFolha) {
        this.historicoInssFolha = historicoInssFolha;
    }

    public com.touchcomp.basementor.model.vo.HistoricoPadrao getHistoricoIrrfFolha() {
        return historicoIrrfFolha;
    }

    public void setHistoricoIrrfFolha(com.touchcomp.basementor.model.vo.HistoricoPadrao historicoIrrfFolha) {
        this.historicoIrrfFolha = historicoIrrfFolha;
    }

    public PlanoContaGerencial getPlanoCGFgtsFolha() {
        return planoCGFgtsFolha;
    }

    public void setPlanoCGFgtsFolha(PlanoContaGerencial planoCGFgtsFolha) {
        this.planoCGFgtsFolha = planoCGFgtsFolha;
    }

    public com.touchcomp.basementor.model.vo.PlanoContaGerencial getPlanoCGInssFolha() {
        return planoCGInssFolha;
    }

    public void setPlanoCGInssFolha(com.touchcomp.basementor.model.vo.PlanoContaGerencial planoCGInssFolha) {
        this.planoCGInssFolha = planoCGInssFolha;
    }

    public com.touchcomp.basementor.model.vo.PlanoContaGerencial getPlanoCGIrrfFolha() {
        return planoCGIrrfFolha;
    }

    public void setPlanoCGIrrfFolha(com.touchcomp.basementor.model.vo.PlanoContaGerencial planoCGIrrfFolha) {
        this.planoCGIrrfFolha = planoCGIrrfFolha;
    }

    @Override
    public boolean equals(Object obj) {
        // An unsaved instance equals only itself; saved instances compare by key alone, read
        // through the getter so a lazy reference supplies it.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaImpostoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanoContaImpostoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while unsaved and becomes the key's hash after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf yields "null" for an unsaved row, or, for example, "7" once the key is 7.
        return String.valueOf(identificador);
    }

    /**
     * A unidirectional one-to-many: the ID_PLANO_CONTA_IMPOSTO_FOLHA column lives in the child
     * table and the provider fills it from this list. cascade ALL carries persist, merge and
     * remove to the items, and orphanRemoval deletes an item's row once it leaves the list. No
     * fetch type is given, so the JPA default for collections, lazy, applies.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PLANO_CONTA_IMPOSTO_FOLHA")
    private List<ItemParamImpostoFolhaCentroCusto> centrosCusto = new ArrayList<>();

    /**
     * Lazy link through ID_TIPO_CALCULO to the TipoCalculo that these accounts apply to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculo tipoCalculo;

    /**
     * The Deb and Cred links are independent foreign keys into PLANO_CONTA; this class requires
     * neither that both be set nor that they differ.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEB_INSS_EMP")
    private PlanoConta planoContaDebInssEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CRED_INSS_EMP")
    private PlanoConta planoContaCredInssEmpresa;

    /**
     * The INSS Empresa history and planoCG use their own columns, apart from the INSS Folha ones
     * above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_INSS_EMPRESA")
    private HistoricoPadrao historicoInssEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CG_INSS_EMPRESA")
    private PlanoContaGerencial planoCGInssEmpresa;

    public List<ItemParamImpostoFolhaCentroCusto> getCentrosCusto() {
        // Returns the managed list itself, so callers add or remove items through it, and the
        // cascade and orphan rules apply to those changes.
        return centrosCusto;
    }

    public void setCentrosCusto(List<ItemParamImpostoFolhaCentroCusto> centrosCusto) {
        // Replaces the list reference; from then on, cascades act on the new list's contents.
        this.centrosCusto = centrosCusto;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public PlanoConta getPlanoContaDebInssEmpresa() {
        return planoContaDebInssEmpresa;
    }

    public void setPlanoContaDebInssEmpresa(PlanoConta planoContaDebInssEmpresa) {
        this.planoContaDebInssEmpresa = planoContaDebInssEmpresa;
    }

    public PlanoConta getPlanoContaCredInssEmpresa() {
        return planoContaCredInssEmpresa;
    }

    public void setPlanoContaCredInssEmpresa(PlanoConta planoContaCredInssEmpresa) {
        this.planoContaCredInssEmpresa = planoContaCredInssEmpresa;
    }

    public HistoricoPadrao getHistoricoInssEmpresa() {
        return historicoInssEmpresa;
    }

    public void setHistoricoInssEmpresa(HistoricoPadrao historicoInssEmpresa) {
        this.historicoInssEmpresa = historicoInssEmpresa;
    }

    public PlanoContaGerencial getPlanoCGInssEmpresa() {
        return planoCGInssEmpresa;
    }

    public void setPlanoCGInssEmpresa(PlanoContaGerencial planoCGInssEmpresa) {
        this.planoCGInssEmpresa = planoCGInssEmpresa;
    }
}

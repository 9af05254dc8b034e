/*
 * Maps one row of table ORDEM_SERVICO_PROD_SOB_ENC to a JPA entity. The entity holds a
 * sequence-generated key, several dates, a quantity, lazily loaded many-to-one references and a
 * cascaded list of SubdivisaoOSProdSobEnc children. It has no logic of its own: the persistence
 * provider loads and flushes the fields, and callers read and change them through the accessors.
 * Identity follows the database key, so equals and hashCode tell rows apart only once
 * identificador is assigned.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ORDEM_SERVICO_PROD_SOB_ENC")
public class OrdemServicoProdSobEnc implements InterfaceVO, Serializable {

    /**
     * The key comes from database sequence GEN_ORDEM_SERVICO_PROD_SOB_ENC. With allocationSize 1,
     * each insert takes the next sequence value rather than one from a block reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ORDEM_SERVICO_PROD_SOB_ENC")
    @SequenceGenerator(name = "GEN_ORDEM_SERVICO_PROD_SOB_ENC", sequenceName = "GEN_ORDEM_SERVICO_PROD_SOB_ENC", allocationSize = 1)
    @Column(name = "ID_ORDEM_SERVICO_PROD_SOB_ENC")
    private Long identificador;

    /**
     * This is a separate value from the key and is not generated by this mapping. toString prints
     * it.
     */
    private Long codigo;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on this Date is lost
     * on the round trip to the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE-typed fields around it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This reference is lazy, as are the other many-to-one fields here. The referenced row is
     * fetched only on first access, which with Hibernate needs the session still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMUNICADO_PRODUCAO")
    private ComunicadoProducao comunicadoProducao;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFechamento;

    @Temporal(TemporalType.DATE)
    private Date dataPrevInicio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @Lob
    private String observacoesPedidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_PRODUCAO")
    private PeriodoProducao periodoProducao;

    private Double quantidadePrevProd;

    /**
     * The ordemServicoProdSobEnc field of each SubdivisaoOSProdSobEnc owns the foreign key, so a
     * child must point back to this entity to be saved as linked. Cascade ALL carries persist,
     * merge and remove to the children, and orphanRemoval deletes a child row once it leaves this
     * list.
     */
    @OneToMany(mappedBy = "ordemServicoProdSobEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SubdivisaoOSProdSobEnc> subDivisoesOS = new ArrayList<>();

    private Short gerarComProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PLAN_PRODU_OS_SOB_ENC")
    private ItemPlanProducaoOSSobEnc itemPlanProducaoOSSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Date getDataPrevFechamento() {
        return dataPrevFechamento;
    }

    public void setDataPrevFechamento(Date dataPrevFechamento) {
        this.dataPrevFechamento = dataPrevFechamento;
    }

    public Date getDataPrevInicio() {
        return dataPrevInicio;
    }

    public void setDataPrevInicio(Date dataPrevInicio) {
        this.dataPrevInicio = dataPrevInicio;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getObservacoesPedidos() {
        return observacoesPedidos;
    }

    public void setObservacoesPedidos(String observacoesPedidos) {
        this.observacoesPedidos = observacoesPedidos;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public Double getQuantidadePrevProd() {
        return quantidadePrevProd;
    }

    public void setQuantidadePrevProd(Double quantidadePrevProd) {
        this.quantidadePrevProd = quantidadePrevProd;
    }

    /**
     * Returns the live list rather than a copy, so adds and removes made through it are what
     * cascade and orphan removal act on.
     */
    public List<SubdivisaoOSProdSobEnc> getSubDivisoesOS() {
        return subDivisoesOS;
    }

    public void setSubDivisoesOS(List<SubdivisaoOSProdSobEnc> subDivisoesOS) {
        this.subDivisoesOS = subDivisoesOS;
    }

    public Short getGerarComProd() {
        return gerarComProd;
    }

    public void setGerarComProd(Short gerarComProd) {
        this.gerarComProd = gerarComProd;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ItemPlanProducaoOSSobEnc getItemPlanProducaoOSSobEnc() {
        return itemPlanProducaoOSSobEnc;
    }

    public void setItemPlanProducaoOSSobEnc(ItemPlanProducaoOSSobEnc itemPlanProducaoOSSobEnc) {
        this.itemPlanProducaoOSSobEnc = itemPlanProducaoOSSobEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without an identificador equals only itself, so two unsaved entities with
        // identical fields still differ. The other side is read through getIdentificador so that a
        // Hibernate lazy proxy, which passes instanceof as a subclass, reports its id.
        if (!(obj instanceof OrdemServicoProdSobEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((OrdemServicoProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null, so the hash of a new entity changes once it is
        // persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null codigo into the text "null" instead of returning null.
        return String.valueOf(codigo);
    }
}

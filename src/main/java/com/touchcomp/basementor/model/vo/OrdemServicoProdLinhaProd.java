/*
 * Maps ORDEM_SERVI_PROD_LINHA_PROD to a JPA entity for a production service order: dates, a short
 * description, planned quantity and hours, and lazy links to grade, formula, third-party note
 * item, plan item, period, route, partner, company and sales order. Its subdivisions are owned by
 * SubdivisaoOSProdLinhaProd and cascade with this order, and a subdivision removed from the list
 * is deleted. Equality and hashing go by the generated key, while toString shows codigo.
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
@Table(name = "ORDEM_SERVI_PROD_LINHA_PROD")
public class OrdemServicoProdLinhaProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ORDEM_SERVI_PROD_LINHA_PROD")
    @SequenceGenerator(name = "GEN_ORDEM_SERVI_PROD_LINHA_PROD", sequenceName = "GEN_ORDEM_SERVI_PROD_LINHA_PROD", allocationSize = 1)
    @Column(name = "ID_ORDEM_SERVI_PROD_LINHA_PROD")
    private Long identificador;

    /**
     * A number apart from the generated key, used by toString.
     */
    private Long codigo;

    /**
     * This and both forecast dates are DATE columns, so only the day is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisaoInicio;

    /**
     * Declares a 250-character column; the entity itself does not check the length.
     */
    @Column(length = 250)
    private String descricaoServico;

    /**
     * Lazy: each of these references is a proxy until read inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private GradeFormulaProduto gradeFormulaProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_NOTA_TERCEIROS")
    private GradeItemNotaTerceiros gradeItemNotaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PLAN_PRODU_OS_LIN_PROD")
    private ItemPlanProducaoOSLinProd itemPlanProducaoOSLinProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_PRODUCAO")
    private PeriodoProducao periodoProducao;

    /**
     * Nullable; nothing here relates it to the subdivisions or to totalHoras.
     */
    private Double quantidadePrevProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private RoteiroProducao roteiroProducao;

    /**
     * mappedBy names the ordemServicoProdLinhaProd field on each subdivision, which owns the link:
     * a subdivision added here must point back to this order or it is saved without the key.
     * Cascade ALL saves and removes subdivisions with the order.
     */
    @OneToMany(mappedBy = "ordemServicoProdLinhaProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SubdivisaoOSProdLinhaProd> subDivisoesOS = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PRODUCAO_SPED")
    private TipoProducaoSped tipoProducaoSped;

    /**
     * Joined on ID_PESSOA_PARCEIRO, kept apart from any other person link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_PARCEIRO")
    private Pessoa pessoaParceiro;

    /**
     * Stored as set; this class does not compute it from the subdivisions.
     */
    private Double totalHoras;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevisao() {
        return dataPrevisao;
    }

    public void setDataPrevisao(Date dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    public Date getDataPrevisaoInicio() {
        return dataPrevisaoInicio;
    }

    public void setDataPrevisaoInicio(Date dataPrevisaoInicio) {
        this.dataPrevisaoInicio = dataPrevisaoInicio;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public GradeItemNotaTerceiros getGradeItemNotaTerceiros() {
        return gradeItemNotaTerceiros;
    }

    public void setGradeItemNotaTerceiros(GradeItemNotaTerceiros gradeItemNotaTerceiros) {
        this.gradeItemNotaTerceiros = gradeItemNotaTerceiros;
    }

    public ItemPlanProducaoOSLinProd getItemPlanProducaoOSLinProd() {
        return itemPlanProducaoOSLinProd;
    }

    public void setItemPlanProducaoOSLinProd(ItemPlanProducaoOSLinProd itemPlanProducaoOSLinProd) {
        this.itemPlanProducaoOSLinProd = itemPlanProducaoOSLinProd;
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

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    /**
     * Returns the live list; Hibernate tracks it for orphan removal, so a managed order should be
     * changed through it rather than given a new list.
     */
    public List<SubdivisaoOSProdLinhaProd> getSubDivisoesOS() {
        return subDivisoesOS;
    }

    public void setSubDivisoesOS(List<SubdivisaoOSProdLinhaProd> subDivisoesOS) {
        this.subDivisoesOS = subDivisoesOS;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new order with a null id equals only itself; instanceof lets proxies of this class
        // through.
        if (!(obj instanceof OrdemServicoProdLinhaProd) || identificador == null) {
            return false;
        }
        // The getter is used so a lazy proxy still yields its key.
        return identificador.equals(((OrdemServicoProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before the id is assigned, the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows codigo: 7 prints "7", and a missing code prints "null".
        return String.valueOf(codigo);
    }
}

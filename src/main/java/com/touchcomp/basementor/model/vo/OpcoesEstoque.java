/*
 * Holds a company's stock options in OPCOES_ESTOQUE: Short switches, Double tolerances for
 * quantity and value, a day tolerance for future movements, a custom text, and lazy references
 * used for transfers and pre-billing. The usarParamCentEst fields form a group of seven
 * independent switches, and nothing here orders or combines them. A @Version timestamp provides
 * optimistic locking, and dataCadastro is stored as a full timestamp. Identity rests on the
 * sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "OPCOES_ESTOQUE")
public class OpcoesEstoque implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence value is drawn per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_ESTOQUE")
    @SequenceGenerator(name = "GEN_OPCOES_ESTOQUE", sequenceName = "GEN_OPCOES_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_OPCOES_ESTOQUE")
    private Long identificador;

    /**
     * Like the other Short switches here, it is a nullable wrapper with no range check, so callers
     * handle null as well as the stored values.
     */
    private Short calcVolAutoFaturarPreFat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDI_PAGAMENTO_TRANSF_NF")
    private CondicoesPagamento condicoesPagamentoTransfNF;

    /**
     * Free text up to 100 characters; no format is checked here.
     */
    @Column(length = 100)
    private String customSugestCentEst;

    /**
     * Optimistic-lock version. An update from a copy whose timestamp no longer matches the row
     * fails with an OptimisticLockException instead of overwriting it.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Integer count of days. The explicit column name is shorter than the field name, so the two
     * are renamed separately. When unset, null is stored, which is distinct from 0.
     */
    @Column(name = "DIAS_DE_TOLERANCIA_MOVIM_FUTURA")
    private Integer diasDeToleranciaMovimentacaoFutura;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM_PRE_FAT")
    private Embalagem embalagemPreFat;

    /**
     * ID_EMPRESA foreign key, loaded lazily, so reading it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Paired by name with condicoesPagamentoTransfNF. Both are separate nullable references, and
     * nothing here requires them to be set together.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_TRANSF_NF")
    private NaturezaOperacao naturezaOperacaoTransfNF;

    /**
     * The column name is abbreviated and set explicitly, so renaming the field leaves the column
     * unchanged.
     */
    @Column(name = "PERMI_ATEND_PED_ALMOX_QTD_MAIOR")
    private Short permitirAtendPedAlmoxQtdMaior;

    /**
     * permitirEstoqueNegQtd and permitirEstoqueNegVlr are separate switches for quantity and
     * value; either may be set without the other.
     */
    private Short permitirEstoqueNegQtd;

    private Short permitirEstoqueNegVlr;

    private Short usarParamCentEstCliente;

    private Short usarParamCentEstEspecie;

    private Short usarParamCentEstFornecedor;

    /**
     * Two of the seven usarParamCentEst switches carry explicit abbreviated column names. The
     * other five use the provider's default column for the field name.
     */
    @Column(name = "USA_PAR_CEN_EST_LOC_PRO_CEN_EST")
    private Short usarParamCentEstLocProdCenEst;

    @Column(name = "USAR_PARAM_CENT_EST_NAT_OPERA")
    private Short usarParamCentEstNatOperacao;

    private Short usarParamCentEstSubespecie;

    private Short usarParamCentEstUsuario;

    /**
     * Double tolerances for quantity and value, matching by name the two negative-stock switches.
     * They are nullable, and no sign or range is checked here.
     */
    private Double vlrToleranciaEstQtd;

    private Double vlrToleranciaEstVlr;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCalcVolAutoFaturarPreFat() {
        return calcVolAutoFaturarPreFat;
    }

    public void setCalcVolAutoFaturarPreFat(Short calcVolAutoFaturarPreFat) {
        this.calcVolAutoFaturarPreFat = calcVolAutoFaturarPreFat;
    }

    public CondicoesPagamento getCondicoesPagamentoTransfNF() {
        return condicoesPagamentoTransfNF;
    }

    public void setCondicoesPagamentoTransfNF(CondicoesPagamento condicoesPagamentoTransfNF) {
        this.condicoesPagamentoTransfNF = condicoesPagamentoTransfNF;
    }

    public String getCustomSugestCentEst() {
        return customSugestCentEst;
    }

    public void setCustomSugestCentEst(String customSugestCentEst) {
        this.customSugestCentEst = customSugestCentEst;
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

    public Integer getDiasDeToleranciaMovimentacaoFutura() {
        return diasDeToleranciaMovimentacaoFutura;
    }

    public void setDiasDeToleranciaMovimentacaoFutura(Integer diasDeToleranciaMovimentacaoFutura) {
        this.diasDeToleranciaMovimentacaoFutura = diasDeToleranciaMovimentacaoFutura;
    }

    public Embalagem getEmbalagemPreFat() {
        return embalagemPreFat;
    }

    public void setEmbalagemPreFat(Embalagem embalagemPreFat) {
        this.embalagemPreFat = embalagemPreFat;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public NaturezaOperacao getNaturezaOperacaoTransfNF() {
        return naturezaOperacaoTransfNF;
    }

    public void setNaturezaOperacaoTransfNF(NaturezaOperacao naturezaOperacaoTransfNF) {
        this.naturezaOperacaoTransfNF = naturezaOperacaoTransfNF;
    }

    public Short getPermitirAtendPedAlmoxQtdMaior() {
        return permitirAtendPedAlmoxQtdMaior;
    }

    public void setPermitirAtendPedAlmoxQtdMaior(Short permitirAtendPedAlmoxQtdMaior) {
        this.permitirAtendPedAlmoxQtdMaior = permitirAtendPedAlmoxQtdMaior;
    }

    public Short getPermitirEstoqueNegQtd() {
        return permitirEstoqueNegQtd;
    }

    public void setPermitirEstoqueNegQtd(Short permitirEstoqueNegQtd) {
        this.permitirEstoqueNegQtd = permitirEstoqueNegQtd;
    }

    public Short getPermitirEstoqueNegVlr() {
        return permitirEstoqueNegVlr;
    }

    public void setPermitirEstoqueNegVlr(Short permitirEstoqueNegVlr) {
        this.permitirEstoqueNegVlr = permitirEstoqueNegVlr;
    }

    public Short getUsarParamCentEstCliente() {
        return usarParamCentEstCliente;
    }

    public void setUsarParamCentEstCliente(Short usarParamCentEstCliente) {
        this.usarParamCentEstCliente = usarParamCentEstCliente;
    }

    public Short getUsarParamCentEstEspecie() {
        return usarParamCentEstEspecie;
    }

    public void setUsarParamCentEstEspecie(Short usarParamCentEstEspecie) {
        this.usarParamCentEstEspecie = usarParamCentEstEspecie;
    }

    public Short getUsarParamCentEstFornecedor() {
        return usarParamCentEstFornecedor;
    }

    public void setUsarParamCentEstFornecedor(Short usarParamCentEstFornecedor) {
        this.usarParamCentEstFornecedor = usarParamCentEstFornecedor;
    }

    public Short getUsarParamCentEstLocProdCenEst() {
        return usarParamCentEstLocProdCenEst;
    }

    public void setUsarParamCentEstLocProdCenEst(Short usarParamCentEstLocProdCenEst) {
        this.usarParamCentEstLocProdCenEst = usarParamCentEstLocProdCenEst;
    }

    public Short getUsarParamCentEstNatOperacao() {
        return usarParamCentEstNatOperacao;
    }

    public void setUsarParamCentEstNatOperacao(Short usarParamCentEstNatOperacao) {
        this.usarParamCentEstNatOperacao = usarParamCentEstNatOperacao;
    }

    public Short getUsarParamCentEstSubespecie() {
        return usarParamCentEstSubespecie;
    }

    public void setUsarParamCentEstSubespecie(Short usarParamCentEstSubespecie) {
        this.usarParamCentEstSubespecie = usarParamCentEstSubespecie;
    }

    public Short getUsarParamCentEstUsuario() {
        return usarParamCentEstUsuario;
    }

    public void setUsarParamCentEstUsuario(Short usarParamCentEstUsuario) {
        this.usarParamCentEstUsuario = usarParamCentEstUsuario;
    }

    public Double getVlrToleranciaEstQtd() {
        return vlrToleranciaEstQtd;
    }

    public void setVlrToleranciaEstQtd(Double vlrToleranciaEstQtd) {
        this.vlrToleranciaEstQtd = vlrToleranciaEstQtd;
    }

    public Double getVlrToleranciaEstVlr() {
        return vlrToleranciaEstVlr;
    }

    public void setVlrToleranciaEstVlr(Double vlrToleranciaEstVlr) {
        this.vlrToleranciaEstVlr = vlrToleranciaEstVlr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself. Two saved ones are equal exactly when their ids
        // match, whatever the other fields hold.
        if (!(obj instanceof OpcoesEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null. The hash changes at persist, so an instance placed in a
        // hash-based set before saving is not found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or the string "null" before saving.
        return String.valueOf(identificador);
    }
}

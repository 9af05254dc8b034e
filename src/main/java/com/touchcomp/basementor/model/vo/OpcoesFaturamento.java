/*
 * Holds one row of OPCOES_FATURAMENTO: scalar options in Short, Integer and Double columns, a
 * large text column, and lazy many-to-one links to CentroEstoque, Cor, Embalagem, Empresa, Moeda,
 * five SituacaoPedidos and VersaoNFe. Nothing here validates or defaults a value, so each field is
 * stored exactly as a caller sets it, null included. Identity for equals, hashCode and toString is
 * the generated id alone, so every other field can change without affecting equality.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_FATURAMENTO")
public class OpcoesFaturamento implements InterfaceVO, Serializable {

    /**
     * The id comes from sequence GEN_OPCOES_FATURAMENTO, one value per insert because
     * allocationSize is 1, so it stays null until the entity is persisted, and equality depends on
     * that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_FATURAMENTO")
    @SequenceGenerator(name = "GEN_OPCOES_FATURAMENTO", sequenceName = "GEN_OPCOES_FATURAMENTO", allocationSize = 1)
    @Column(name = "ID_OPCOES_FATURAMENTO")
    private Long identificador;

    @Column(name = "ALT_NR_SEQ_ITE_PED_NA_EDIC_DIVI")
    private Integer alterarNrSeqItemPedidoNaEdicaoDivisao;

    /**
     * None of the scalar options carries a default or a range check, so a new instance persists
     * null in each until a caller sets it.
     */
    private Short atualizarPedidoManSitPed;

    @Column(name = "BLOQUEAR_ALTER_TITULOS_FATUR")
    private Integer bloquearAlteracaoTitulosFaturamento;

    private Double calcularFreteFatPed;

    /**
     * Every association in this entity is LAZY, so its getter may return a reference that loads on
     * first access; that access needs an open persistence context and can fail once the context is
     * closed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE_PED_OTIMIZADO")
    private CentroEstoque centroEstoquePedOtimizado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COR")
    private Cor cor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM")
    private Embalagem embalagem;

    /**
     * Only a reference to Empresa is stored; no unique constraint is declared on this table, so
     * nothing here limits the number of rows per company.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short exibirVlrCustoPedCot;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOEDA")
    private Moeda moeda;

    private Double ordenarOrdemAlfabetica;

    /**
     * Five SituacaoPedidos fields use five distinct join columns, so each can point at a different
     * row or all at the same one; swapping two fields swaps the column each value is written to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS_CANC")
    private SituacaoPedidos situacaoPedidosCanc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS_FAT")
    private SituacaoPedidos situacaoPedidosFat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS_INUT_EXC")
    private SituacaoPedidos situacaoPedidosInutExc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS_SAI")
    private SituacaoPedidos situacaoPedidosSai;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS_SAI_ENTREGA")
    private SituacaoPedidos situacaoPedidosSaiEntrega;

    @Lob
    private String textoCompEntrega;

    /**
     * A Short with no range check here; the manifest and NFSe option entities in this package have
     * their own tipoAmbiente columns, which change independently of this one.
     */
    private Short tipoAmbiente;

    private Integer tipoFaturamento;

    private Short tipoReservaEstoquePedido;

    private Integer usarCodigoAuxProduto;

    private Short usarCodigoCliente;

    private Integer usarIdProduto;

    private Integer verificarIMA;

    /**
     * No cascade is declared on this link or any other in the class, so each referenced entity
     * must already be persisted before this one is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_N_FE")
    private VersaoNFe versaoNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAlterarNrSeqItemPedidoNaEdicaoDivisao() {
        return alterarNrSeqItemPedidoNaEdicaoDivisao;
    }

    public void setAlterarNrSeqItemPedidoNaEdicaoDivisao(Integer alterarNrSeqItemPedidoNaEdicaoDivisao) {
        this.alterarNrSeqItemPedidoNaEdicaoDivisao = alterarNrSeqItemPedidoNaEdicaoDivisao;
    }

    public Short getAtualizarPedidoManSitPed() {
        return atualizarPedidoManSitPed;
    }

    public void setAtualizarPedidoManSitPed(Short atualizarPedidoManSitPed) {
        this.atualizarPedidoManSitPed = atualizarPedidoManSitPed;
    }

    public Integer getBloquearAlteracaoTitulosFaturamento() {
        return bloquearAlteracaoTitulosFaturamento;
    }

    public void setBloquearAlteracaoTitulosFaturamento(Integer bloquearAlteracaoTitulosFaturamento) {
        this.bloquearAlteracaoTitulosFaturamento = bloquearAlteracaoTitulosFaturamento;
    }

    public Double getCalcularFreteFatPed() {
        return calcularFreteFatPed;
    }

    public void setCalcularFreteFatPed(Double calcularFreteFatPed) {
        this.calcularFreteFatPed = calcularFreteFatPed;
    }

    public CentroEstoque getCentroEstoquePedOtimizado() {
        return centroEstoquePedOtimizado;
    }

    public void setCentroEstoquePedOtimizado(CentroEstoque centroEstoquePedOtimizado) {
        this.centroEstoquePedOtimizado = centroEstoquePedOtimizado;
    }

    public Cor getCor() {
        return cor;
    }

    public void setCor(Cor cor) {
        this.cor = cor;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExibirVlrCustoPedCot() {
        return exibirVlrCustoPedCot;
    }

    public void setExibirVlrCustoPedCot(Short exibirVlrCustoPedCot) {
        this.exibirVlrCustoPedCot = exibirVlrCustoPedCot;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Double getOrdenarOrdemAlfabetica() {
        return ordenarOrdemAlfabetica;
    }

    public void setOrdenarOrdemAlfabetica(Double ordenarOrdemAlfabetica) {
        this.ordenarOrdemAlfabetica = ordenarOrdemAlfabetica;
    }

    public SituacaoPedidos getSituacaoPedidosCanc() {
        return situacaoPedidosCanc;
    }

    public void setSituacaoPedidosCanc(SituacaoPedidos situacaoPedidosCanc) {
        this.situacaoPedidosCanc = situacaoPedidosCanc;
    }

    public SituacaoPedidos getSituacaoPedidosFat() {
        return situacaoPedidosFat;
    }

    public void setSituacaoPedidosFat(SituacaoPedidos situacaoPedidosFat) {
        this.situacaoPedidosFat = situacaoPedidosFat;
    }

    public SituacaoPedidos getSituacaoPedidosInutExc() {
        return situacaoPedidosInutExc;
    }

    public void setSituacaoPedidosInutExc(SituacaoPedidos situacaoPedidosInutExc) {
        this.situacaoPedidosInutExc = situacaoPedidosInutExc;
    }

    public SituacaoPedidos getSituacaoPedidosSai() {
        return situacaoPedidosSai;
    }

    public void setSituacaoPedidosSai(SituacaoPedidos situacaoPedidosSai) {
        this.situacaoPedidosSai = situacaoPedidosSai;
    }

    public SituacaoPedidos getSituacaoPedidosSaiEntrega() {
        return situacaoPedidosSaiEntrega;
    }

    public void setSituacaoPedidosSaiEntrega(SituacaoPedidos situacaoPedidosSaiEntrega) {
        this.situacaoPedidosSaiEntrega = situacaoPedidosSaiEntrega;
    }

    public String getTextoCompEntrega() {
        return textoCompEntrega;
    }

    public void setTextoCompEntrega(String textoCompEntrega) {
        this.textoCompEntrega = textoCompEntrega;
    }

    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public Integer getTipoFaturamento() {
        return tipoFaturamento;
    }

    public void setTipoFaturamento(Integer tipoFaturamento) {
        this.tipoFaturamento = tipoFaturamento;
    }

    public Short getTipoReservaEstoquePedido() {
        return tipoReservaEstoquePedido;
    }

    public void setTipoReservaEstoquePedido(Short tipoReservaEstoquePedido) {
        this.tipoReservaEstoquePedido = tipoReservaEstoquePedido;
    }

    public Integer getUsarCodigoAuxProduto() {
        return usarCodigoAuxProduto;
    }

    public void setUsarCodigoAuxProduto(Integer usarCodigoAuxProduto) {
        this.usarCodigoAuxProduto = usarCodigoAuxProduto;
    }

    public Short getUsarCodigoCliente() {
        return usarCodigoCliente;
    }

    public void setUsarCodigoCliente(Short usarCodigoCliente) {
        this.usarCodigoCliente = usarCodigoCliente;
    }

    public Integer getUsarIdProduto() {
        return usarIdProduto;
    }

    public void setUsarIdProduto(Integer usarIdProduto) {
        this.usarIdProduto = usarIdProduto;
    }

    public Integer getVerificarIMA() {
        return verificarIMA;
    }

    public void setVerificarIMA(Integer verificarIMA) {
        this.verificarIMA = verificarIMA;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    /**
     * Only a non-null id equal to the other instance's id makes two instances equal; the other id
     * is read through its getter, so a subclass that overrides it, as a lazy-loading proxy may,
     * still compares by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesFaturamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesFaturamento) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id, so the hash changes when persisting assigns the id;
     * an unsaved instance placed in a hash-based collection must be found again only after
     * re-adding it.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf returns the text "null" for an unsaved instance instead of throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

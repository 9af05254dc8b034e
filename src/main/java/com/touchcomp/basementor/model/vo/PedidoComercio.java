/*
 * JPA entity for table PEDIDO_COMERCIO that holds links to Cliente, Empresa, CartoesConsumo,
 * NotaFiscalPropria and two BusinessIntelligence rows, plus value, rounding and flag fields.
 * itensPedido and titulos are owned by a pedidoComercio field on the child. produtosPreferencias
 * is owned by this side through a join column on the child table. All three lists cascade every
 * operation and delete removed children. Only the sequence-generated identificador defines
 * equality, hash and text output.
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
@Table(name = "PEDIDO_COMERCIO")
public class PedidoComercio implements InterfaceVO, Serializable {

    /**
     * Each insert draws one GEN_PEDIDO_COMERCIO value (allocationSize 1). The field is null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PEDIDO_COMERCIO")
    @SequenceGenerator(name = "GEN_PEDIDO_COMERCIO", sequenceName = "GEN_PEDIDO_COMERCIO", allocationSize = 1)
    @Column(name = "ID_PEDIDO_COMERCIO")
    private Long identificador;

    /**
     * businessIntelligenceRomaneio and businessIntelligenceTermica both reference
     * BusinessIntelligence but through separate columns, so they may point at different rows. The
     * second is written with its fully qualified name, which names the same class in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTEL_ROMANEIO")
    private BusinessIntelligence businessIntelligenceRomaneio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTEL_TERMICA")
    private com.touchcomp.basementor.model.vo.BusinessIntelligence businessIntelligenceTermica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTAO_CONSUMO")
    private CartoesConsumo cartaoConsumo;

    /**
     * The Cliente is loaded lazily and has no cascade, so it is only referenced.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    /**
     * dataEmissao and dataPedido are both date-only (TemporalType.DATE). Any time of day is
     * dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Integer formatoImpressaoRomaneio;

    /**
     * mappedBy means each ItemPedidoComercio must have its pedidoComercio field set to be linked.
     * Removing an item from this list deletes it on flush, and the list starts empty rather than
     * null.
     */
    @OneToMany(mappedBy = "pedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPedidoComercio> itensPedido = new ArrayList<>();

    /**
     * Cascade ALL on this many-to-one means removing the PedidoComercio also removes the linked
     * LiberacaoPedidoComercio, and persisting or merging it does the same for that record.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_LIBERACAO_PEDIDO_COMERCIO")
    private LiberacaoPedidoComercio liberacaoPedidoComercio;

    /**
     * There is no cascade, so the NotaFiscalPropria is only referenced and survives deletion of
     * this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * pedidoBloqueado and utilizarArredondamentoValores are Short fields. This class does not
     * restrict their values.
     */
    private Short pedidoBloqueado;

    /**
     * planoContaAcrescimo and planoContaDesconto are plain strings of up to 100 characters, not
     * links to a PlanoConta entity.
     */
    @Column(length = 100)
    private String planoContaAcrescimo;

    @Column(length = 100)
    private String planoContaDesconto;

    /**
     * There is no mappedBy here. The ID_PEDIDO_COMERCIO column in the OpcoesPedComercioProd table
     * is written by the persistence provider from this list, so children need no back reference.
     * Removing one from the list deletes it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PEDIDO_COMERCIO")
    private List<OpcoesPedComercioProd> produtosPreferencias = new ArrayList<>();

    /**
     * statusPedido and tipoPedido are boxed Doubles. Comparing two of them with == tests object
     * identity rather than value, so use equals or compare unboxed values.
     */
    private Double statusPedido;

    private Double tipoPedido;

    /**
     * Each Titulo is linked through its own pedidoComercio field. With cascade ALL and orphan
     * removal, a Titulo dropped from this list is deleted, and deleting the PedidoComercio deletes
     * all of its titulos.
     */
    @OneToMany(mappedBy = "pedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * usuariosLiberacao is a 100-character text column, separate from the usuario foreign key
     * below.
     */
    @Column(length = 100)
    private String usuariosLiberacao;

    private Short utilizarArredondamentoValores;

    @Column(length = 100)
    private String vOClass;

    /**
     * valorAcrescimo and valorDesconto are Integers, holding whole numbers only, while
     * valorArredondamentoValores, valorTotal and valorTotalBruto are Doubles. Nothing in this
     * class computes the totals from the other values.
     */
    private Integer valorAcrescimo;

    private Double valorArredondamentoValores;

    private Integer valorDesconto;

    private Double valorTotal;

    private Double valorTotalBruto;

    @Temporal(TemporalType.DATE)
    private Date dataPedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligence getBusinessIntelligenceRomaneio() {
        return businessIntelligenceRomaneio;
    }

    public void setBusinessIntelligenceRomaneio(BusinessIntelligence businessIntelligenceRomaneio) {
        this.businessIntelligenceRomaneio = businessIntelligenceRomaneio;
    }

    public com.touchcomp.basementor.model.vo.BusinessIntelligence getBusinessIntelligenceTermica() {
        return businessIntelligenceTermica;
    }

    public void setBusinessIntelligenceTermica(com.touchcomp.basementor.model.vo.BusinessIntelligence businessIntelligenceTermica) {
        this.businessIntelligenceTermica = businessIntelligenceTermica;
    }

    public CartoesConsumo getCartaoConsumo() {
        return cartaoConsumo;
    }

    public void setCartaoConsumo(CartoesConsumo cartaoConsumo) {
        this.cartaoConsumo = cartaoConsumo;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getFormatoImpressaoRomaneio() {
        return formatoImpressaoRomaneio;
    }

    public void setFormatoImpressaoRomaneio(Integer formatoImpressaoRomaneio) {
        this.formatoImpressaoRomaneio = formatoImpressaoRomaneio;
    }

    public List<ItemPedidoComercio> getItensPedido() {
        return itensPedido;
    }

    /**
     * This swaps the list reference. Each item's pedidoComercio field still decides its link in
     * the database.
     */
    public void setItensPedido(List<ItemPedidoComercio> itensPedido) {
        this.itensPedido = itensPedido;
    }

    public LiberacaoPedidoComercio getLiberacaoPedidoComercio() {
        return liberacaoPedidoComercio;
    }

    public void setLiberacaoPedidoComercio(LiberacaoPedidoComercio liberacaoPedidoComercio) {
        this.liberacaoPedidoComercio = liberacaoPedidoComercio;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Short getPedidoBloqueado() {
        return pedidoBloqueado;
    }

    public void setPedidoBloqueado(Short pedidoBloqueado) {
        this.pedidoBloqueado = pedidoBloqueado;
    }

    public String getPlanoContaAcrescimo() {
        return planoContaAcrescimo;
    }

    public void setPlanoContaAcrescimo(String planoContaAcrescimo) {
        this.planoContaAcrescimo = planoContaAcrescimo;
    }

    public String getPlanoContaDesconto() {
        return planoContaDesconto;
    }

    public void setPlanoContaDesconto(String planoContaDesconto) {
        this.planoContaDesconto = planoContaDesconto;
    }

    public List<OpcoesPedComercioProd> getProdutosPreferencias() {
        return produtosPreferencias;
    }

    public void setProdutosPreferencias(List<OpcoesPedComercioProd> produtosPreferencias) {
        this.produtosPreferencias = produtosPreferencias;
    }

    public Double getStatusPedido() {
        return statusPedido;
    }

    public void setStatusPedido(Double statusPedido) {
        this.statusPedido = statusPedido;
    }

    public Double getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(Double tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getUsuariosLiberacao() {
        return usuariosLiberacao;
    }

    public void setUsuariosLiberacao(String usuariosLiberacao) {
        this.usuariosLiberacao = usuariosLiberacao;
    }

    public Short getUtilizarArredondamentoValores() {
        return utilizarArredondamentoValores;
    }

    public void setUtilizarArredondamentoValores(Short utilizarArredondamentoValores) {
        this.utilizarArredondamentoValores = utilizarArredondamentoValores;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Integer getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Integer valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
    }

    public Double getValorArredondamentoValores() {
        return valorArredondamentoValores;
    }

    public void setValorArredondamentoValores(Double valorArredondamentoValores) {
        this.valorArredondamentoValores = valorArredondamentoValores;
    }

    public Integer getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Integer valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Date getDataPedido() {
        return dataPedido;
    }

    public void setDataPedido(Date dataPedido) {
        this.dataPedido = dataPedido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side returns false, so an unsaved PedidoComercio equals only itself.
        if (!(obj instanceof PedidoComercio) || identificador == null) {
            return false;
        }
        return identificador.equals(((PedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for an unsaved instance and the id's hash afterwards; for example, id 5
        // gives 5.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id alone, or "null" before the first save.
        return String.valueOf(identificador);
    }
}

/*
 * Maps a TICKET_FISCAL_TERCEIROS row as a JPA entity: a dated ticket with a number, net scale
 * weight, plate and entry invoice key, plus lazy links to LoteFabricacao, Produto, CentroEstoque,
 * GradeCor, Transportador, UnidadeFatFornecedor, Empresa and, twice, NotaFiscalTerceiros. Identity
 * uses only the sequence-generated identificador in equals and hashCode, and toString shows the
 * number. The class holds no checks between fields, so any combination of links can be saved as
 * set.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "TICKET_FISCAL_TERCEIROS")
public class TicketFiscalTerceiros implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 means one read of GEN_TICKET_FISCAL_TERCEIROS per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TICKET_FISCAL_TERCEIROS")
    @SequenceGenerator(name = "GEN_TICKET_FISCAL_TERCEIROS", sequenceName = "GEN_TICKET_FISCAL_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_TICKET_FISCAL_TERCEIROS")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day in the Date given here is
     * dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTicket;

    /**
     * Every association in this class is lazy: the linked row loads on first access, so reading it
     * after the persistence context has closed can throw instead of returning data.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    private Integer numero;

    /**
     * A Double wrapper, so the weight can be null and any arithmetic on it needs a null check
     * first.
     */
    private Double pesoLiquidoBalanca;

    /**
     * The length only sizes the generated column; nothing in this class checks a value's length
     * before it is saved.
     */
    @Column(length = 100)
    private String placa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * Kept as a string of up to 250 characters, so leading zeros in the key are preserved as
     * given.
     */
    @Column(length = 250)
    private String chaveNotaFiscalEntrada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Joined through ID_NOTA_TERCEIROS and independent of notaFiscalTerceiros below, which uses
     * another column; setting one leaves the other unchanged.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private NotaFiscalTerceiros notaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR")
    private Transportador transportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * A second link to the same NotaFiscalTerceiros type through ID_NOTA_FISCAL_TERCEIROS; the two
     * fields may point at different rows or be null apart.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private com.touchcomp.basementor.model.vo.NotaFiscalTerceiros notaFiscalTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataTicket() {
        return dataTicket;
    }

    public void setDataTicket(Date dataTicket) {
        this.dataTicket = dataTicket;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Double getPesoLiquidoBalanca() {
        return pesoLiquidoBalanca;
    }

    public void setPesoLiquidoBalanca(Double pesoLiquidoBalanca) {
        this.pesoLiquidoBalanca = pesoLiquidoBalanca;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public String getChaveNotaFiscalEntrada() {
        return chaveNotaFiscalEntrada;
    }

    public void setChaveNotaFiscalEntrada(String chaveNotaFiscalEntrada) {
        this.chaveNotaFiscalEntrada = chaveNotaFiscalEntrada;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public com.touchcomp.basementor.model.vo.NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(com.touchcomp.basementor.model.vo.NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with no id is equal only to itself, via the reference check above.
        if (!(obj instanceof TicketFiscalTerceiros) || identificador == null) {
            return false;
        }
        // Goes through the getter, so a proxy of the other ticket yields its real id.
        return identificador.equals(((TicketFiscalTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is set, so the hash shifts when the ticket is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null number prints as the text "null".
        return String.valueOf(numero);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}

/*
 * Maps an NF_CE row as a JPA entity: header data (three dates, numero, serie, nrProtocolo, status,
 * two URL texts, classificacaoCliente) plus lazy many-to-one links to Pedido, Empresa,
 * ModeloDocFiscal, NaturezaOperacao, SituacaoDocumento, UnidadeFatCliente, CategoriaPessoa and an
 * NFCeControleCaixa, which in turn points at an NFCeCaixa. Its line items live in itens, a
 * one-to-many the entity owns, so saving or deleting an NFCe carries through to them. Equality and
 * hashing rest on the sequence id alone, while toString shows numero.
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
@Table(name = "NF_CE")
public class NFCe implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 fetches one sequence value per insert; identificador is null until the
     * NFCe is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE")
    @SequenceGenerator(name = "GEN_NF_CE", sequenceName = "GEN_NF_CE", allocationSize = 1)
    @Column(name = "ID_NF_CE")
    private Long identificador;

    /**
     * DATE keeps only the calendar day, so any time of day set on this Date is lost on the
     * database round trip; the same applies to dataEmissao and dataPrevSaida.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAutorizacao;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevSaida;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NF_CE")
    private List<NFCeItem> itens = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    private Integer nrProtocolo;

    private Double numero;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    @Column(length = 100)
    private String serie;

    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private UnidadeFatCliente unidadeFatCliente;

    @Column(length = 250)
    private String urlConsulta;

    @Column(length = 250)
    private String urlQrCode;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @Column(length = 100)
    private String classificacaoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_DOCUMENTO")
    private SituacaoDocumento situacaoDocumento;

    /**
     * Link through which this NFCe reaches its NFCeCaixa via NFCeControleCaixa.getNfceCaixa; both
     * steps are lazy, so each may trigger its own load on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NF_CE_CONTROLE_CAIXA")
    private NFCeControleCaixa nfCeControleCaixa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevSaida() {
        return dataPrevSaida;
    }

    public void setDataPrevSaida(Date dataPrevSaida) {
        this.dataPrevSaida = dataPrevSaida;
    }

    /**
     * Returns the list itself, not a copy: adding or removing elements here is what the cascade
     * and orphan removal act on when the NFCe is saved.
     */
    public List<NFCeItem> getItens() {
        return itens;
    }

    /**
     * Replaces the list reference; null is accepted, and getItens then returns null.
     */
    public void setItens(List<NFCeItem> itens) {
        this.itens = itens;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Integer getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Integer nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Double getNumero() {
        return numero;
    }

    public void setNumero(Double numero) {
        this.numero = numero;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public String getUrlConsulta() {
        return urlConsulta;
    }

    public void setUrlConsulta(String urlConsulta) {
        this.urlConsulta = urlConsulta;
    }

    public String getUrlQrCode() {
        return urlQrCode;
    }

    public void setUrlQrCode(String urlQrCode) {
        this.urlQrCode = urlQrCode;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public String getClassificacaoCliente() {
        return classificacaoCliente;
    }

    public void setClassificacaoCliente(String classificacaoCliente) {
        this.classificacaoCliente = classificacaoCliente;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public NFCeControleCaixa getNfCeControleCaixa() {
        return nfCeControleCaixa;
    }

    public void setNfCeControleCaixa(NFCeControleCaixa nfCeControleCaixa) {
        this.nfCeControleCaixa = nfCeControleCaixa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances never equal anything but themselves; saved ones match on id only, so
        // two objects for id 40 with different numero or status are equal.
        if (!(obj instanceof NFCe) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null; the value changes when the id is assigned at persist time.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on the Double numero: 1523.0 prints as "1523.0", and a null numero prints
        // as the text "null".
        return String.valueOf(numero);
    }
}

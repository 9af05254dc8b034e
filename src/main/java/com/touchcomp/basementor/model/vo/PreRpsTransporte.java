/*
 * Maps one row of PRE_RPS_TRANSPORTE, a transport record with emission date, recipient, freight
 * value, total cargo quantity and links to operation type, billing unit, Rps and transport set. It
 * owns a cascaded list of ItemProdNFCTeInf and a cascaded one-to-one PreRpsTransporteNFe, so
 * saving or deleting this entity carries those along. Its links to PreRpsPagtoTranspAgregado and
 * PreRpsCalcPremioProdTransp are plain uncascaded keys, while those entities also hold their own
 * keys back here. A version timestamp guards concurrent updates, and identity rests on the
 * sequence id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PRE_RPS_TRANSPORTE")
public class PreRpsTransporte implements InterfaceVO, Serializable {

    /**
     * allocationSize 1: every insert takes one value from GEN_PRE_RPS_TRANSPORTE. Stays null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_RPS_TRANSPORTE")
    @SequenceGenerator(name = "GEN_PRE_RPS_TRANSPORTE", sequenceName = "GEN_PRE_RPS_TRANSPORTE", allocationSize = 1)
    @Column(name = "ID_PRE_RPS_TRANSPORTE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Optimistic-lock version. The provider sets it on each update and checks it against the
     * stored value, so an update from a stale copy is rejected. Setting it by hand interferes with
     * that check.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE keeps only the day; any time of day set here is lost when the row is
     * written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESTINATARIO")
    private Pessoa destinatario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Unidirectional: this entity writes ID_PRE_RPS_TRANSPORTE into the item table. Removing an
     * item from the list deletes it on flush (orphanRemoval).
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PRE_RPS_TRANSPORTE")
    private List<ItemProdNFCTeInf> itemProdNFCteInf = new ArrayList<>();

    /**
     * Uncascaded key in this table. The referenced entity's own preRps column is a different key
     * and is not filled in from here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_RPS_PAGTO_TRANSP_AGREG")
    private PreRpsPagtoTranspAgregado preRpsPagtoTranspAgregado;

    /**
     * One-to-one held by this table's ID_PRE_RPS_TRANSPORTE_NFE column, with all operations
     * cascaded, so saving this entity also saves a new NFe record. The NFe's back-reference (its
     * ID_PRE_RPS_TRANSPORTE) is a separate column that must be set on the NFe itself.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_PRE_RPS_TRANSPORTE_NFE")
    private PreRpsTransporteNFe preRpsTransporteNfe;

    /**
     * Boxed Double: an unset total is stored as NULL, not 0.
     */
    private Double quantidadeTotalCarga;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO")
    private TipoOperacao tipoOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_TOM_PREST_RPS")
    private UnidadeFatTomPrestRPS unidadeTomPrestRPS;

    /**
     * Boxed Double, so no freight value and a zero freight are distinct.
     */
    private Double valorFrete;

    /**
     * TIMESTAMP keeps date and time, unlike dataEmissao.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Uncascaded reference. PreRpsCalcPremioProdTransp has its own column pointing back here, and
     * the two must be set separately.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_RPS_CALC_PREM_PROD_TRANS")
    private PreRpsCalcPremioProdTransp preRpsCalcPremioProdTransp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Pessoa getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(Pessoa destinatario) {
        this.destinatario = destinatario;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemProdNFCTeInf> getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public PreRpsPagtoTranspAgregado getPreRpsPagtoTranspAgregado() {
        return preRpsPagtoTranspAgregado;
    }

    public void setPreRpsPagtoTranspAgregado(PreRpsPagtoTranspAgregado preRpsPagtoTranspAgregado) {
        this.preRpsPagtoTranspAgregado = preRpsPagtoTranspAgregado;
    }

    public PreRpsTransporteNFe getPreRpsTransporteNfe() {
        return preRpsTransporteNfe;
    }

    public void setPreRpsTransporteNfe(PreRpsTransporteNFe preRpsTransporteNfe) {
        this.preRpsTransporteNfe = preRpsTransporteNfe;
    }

    public Double getQuantidadeTotalCarga() {
        return quantidadeTotalCarga;
    }

    public void setQuantidadeTotalCarga(Double quantidadeTotalCarga) {
        this.quantidadeTotalCarga = quantidadeTotalCarga;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public UnidadeFatTomPrestRPS getUnidadeTomPrestRPS() {
        return unidadeTomPrestRPS;
    }

    public void setUnidadeTomPrestRPS(UnidadeFatTomPrestRPS unidadeTomPrestRPS) {
        this.unidadeTomPrestRPS = unidadeTomPrestRPS;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public PreRpsCalcPremioProdTransp getPreRpsCalcPremioProdTransp() {
        return preRpsCalcPremioProdTransp;
    }

    public void setPreRpsCalcPremioProdTransp(PreRpsCalcPremioProdTransp preRpsCalcPremioProdTransp) {
        this.preRpsCalcPremioProdTransp = preRpsCalcPremioProdTransp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means an unsaved entity, equal only to itself. The other object's id is read
        // through getIdentificador().
        if (!(obj instanceof PreRpsTransporte) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreRpsTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved; changes after the id is generated, so do not keep unsaved instances in
        // hash-based sets across a save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // "null" for an unsaved entity.
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for table MANIFESTO_CTE_ELETRONICO that gathers a chave, a QR code, status, protocol
 * number and motivo text with its Empresa, ConjuntoTransportador, PeriodoEmissaoManifestoCte,
 * version and LoteFaturamentoManifestoCte. It owns three child collections: veiculos,
 * componentesPagamentoFrete and informacoesPagamentoPrazo. Each is joined by an
 * ID_MANIFESTO_CTE_ELETRONICO column in the child's table and is saved or deleted together with
 * this row. Cte records are linked many-to-many through the MANIFESTO_CTE_ELETRONICO_CTE join
 * table without cascade. Equality, hashing and toString use only the sequence id.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MANIFESTO_CTE_ELETRONICO")
public class ManifestoCteEletronico implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_MANIFESTO_CTE_ELETRONICO supplies one value per insert, and the id is null
     * before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MANIFESTO_CTE_ELETRONICO")
    @SequenceGenerator(name = "GEN_MANIFESTO_CTE_ELETRONICO", sequenceName = "GEN_MANIFESTO_CTE_ELETRONICO", allocationSize = 1)
    @Column(name = "ID_MANIFESTO_CTE_ELETRONICO")
    private Long identificador;

    /**
     * 250-character column, stored as given with no format check here.
     */
    @Column(length = 250)
    private String chaveManifestoCte;

    /**
     * Lazy many-to-one, like every single-valued link in this class. The target loads on first
     * access inside an open persistence context, and because none of these links cascades it must
     * already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Plain Integer with no mapping to named values in this class.
     */
    private Integer formatoImpressao;

    private Double liberarDAMDFE;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODOEMISSAO_MANIFESTO_CTE")
    private PeriodoEmissaoManifestoCte periodoemissaoManifestoCte;

    @Column(length = 100)
    private String qrCodMDFe;

    /**
     * Plain Integer, and this class enforces no transitions between status values.
     */
    private Integer status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_MANIFESTO_CTE")
    private VersaoManifestoCte versaoManifestoCte;

    /**
     * Many manifests can share one LoteFaturamentoManifestoCte. The ID_LOTE_FATUR_MANIFESTO_CTE
     * key sits in this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FATUR_MANIFESTO_CTE")
    private LoteFaturamentoManifestoCte loteFaturamentoManifestoCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveManifestoCte() {
        return chaveManifestoCte;
    }

    public void setChaveManifestoCte(String chaveManifestoCte) {
        this.chaveManifestoCte = chaveManifestoCte;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Integer formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public Double getLiberarDAMDFE() {
        return liberarDAMDFE;
    }

    public void setLiberarDAMDFE(Double liberarDAMDFE) {
        this.liberarDAMDFE = liberarDAMDFE;
    }

    public PeriodoEmissaoManifestoCte getPeriodoemissaoManifestoCte() {
        return periodoemissaoManifestoCte;
    }

    public void setPeriodoemissaoManifestoCte(PeriodoEmissaoManifestoCte periodoemissaoManifestoCte) {
        this.periodoemissaoManifestoCte = periodoemissaoManifestoCte;
    }

    public String getQrCodMDFe() {
        return qrCodMDFe;
    }

    public void setQrCodMDFe(String qrCodMDFe) {
        this.qrCodMDFe = qrCodMDFe;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public VersaoManifestoCte getVersaoManifestoCte() {
        return versaoManifestoCte;
    }

    public void setVersaoManifestoCte(VersaoManifestoCte versaoManifestoCte) {
        this.versaoManifestoCte = versaoManifestoCte;
    }

    public LoteFaturamentoManifestoCte getLoteFaturamentoManifestoCte() {
        return loteFaturamentoManifestoCte;
    }

    public void setLoteFaturamentoManifestoCte(LoteFaturamentoManifestoCte loteFaturamentoManifestoCte) {
        this.loteFaturamentoManifestoCte = loteFaturamentoManifestoCte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A manifest with a null id equals only itself.
        if (!(obj instanceof ManifestoCteEletronico) || identificador == null) {
            return false;
        }
        return identificador.equals(((ManifestoCteEletronico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the id is assigned, then the Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before an insert.
        return String.valueOf(identificador);
    }

    /**
     * These fields are declared after the methods. JPA maps fields regardless of where they appear
     * in the class, so motivo and numeroProtocolo are columns like the rest.
     */
    @Column(length = 500)
    private String motivo;

    /**
     * 30 characters in the generated column, with no length check in the setter.
     */
    @Column(length = 30)
    private String numeroProtocolo;

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumeroProtocolo() {
        return numeroProtocolo;
    }

    public void setNumeroProtocolo(String numeroProtocolo) {
        this.numeroProtocolo = numeroProtocolo;
    }

    /**
     * Removing a vehicle from this list deletes its MANIFESTO_CTE_VEICULO row on flush. With no
     * order annotation, the order in which the list comes back from the database is not defined.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MANIFESTO_CTE_ELETRONICO")
    private List<ManifestoCteVeiculo> veiculos = new ArrayList<>();

    /**
     * Same ID_MANIFESTO_CTE_ELETRONICO column name as the other two child lists. It lives in the
     * MANIF_CTE_COMPO_PAGAM_FRETE table, so the names do not clash.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MANIFESTO_CTE_ELETRONICO")
    private List<ManifestoCteComponentesPagamentoFrete> componentesPagamentoFrete = new ArrayList<>();

    /**
     * Installments also come back in no defined order. ManifestoCteInformacoesPagamentoPrazo's
     * numeroParcela is the field that carries a number for each.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MANIFESTO_CTE_ELETRONICO")
    private List<ManifestoCteInformacoesPagamentoPrazo> informacoesPagamentoPrazo = new ArrayList<>();

    /**
     * Without cascade, each Cte must already be persisted. Removing one from this list deletes
     * only its join-table row, never the Cte itself.
     */
    @ManyToMany
    @JoinTable(name = "MANIFESTO_CTE_ELETRONICO_CTE", joinColumns = @JoinColumn(name = "ID_MANIFESTO_CTE_ELETRONICO"), inverseJoinColumns = @JoinColumn(name = "ID_CTE"))
    private List<Cte> ctes = new ArrayList<>();

    public List<ManifestoCteVeiculo> getVeiculos() {
        return veiculos;
    }

    public void setVeiculos(List<ManifestoCteVeiculo> veiculos) {
        this.veiculos = veiculos;
    }

    public List<ManifestoCteComponentesPagamentoFrete> getComponentesPagamentoFrete() {
        return componentesPagamentoFrete;
    }

    public void setComponentesPagamentoFrete(List<ManifestoCteComponentesPagamentoFrete> componentesPagamentoFrete) {
        this.componentesPagamentoFrete = componentesPagamentoFrete;
    }

    public List<ManifestoCteInformacoesPagamentoPrazo> getInformacoesPagamentoPrazo() {
        return informacoesPagamentoPrazo;
    }

    public void setInformacoesPagamentoPrazo(List<ManifestoCteInformacoesPagamentoPrazo> informacoesPagamentoPrazo) {
        this.informacoesPagamentoPrazo = informacoesPagamentoPrazo;
    }

    public List<Cte> getCtes() {
        return ctes;
    }

    public void setCtes(List<Cte> ctes) {
        this.ctes = ctes;
    }
}

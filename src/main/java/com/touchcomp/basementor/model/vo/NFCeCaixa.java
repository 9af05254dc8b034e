/*
 * Maps an NF_CE_CAIXA row as a JPA entity holding descricao, numeroCaixa, starting numbers and
 * series for NFCe and NFe, SiTef fields, tipoTEF, fonteImpressao, caixaSlave and
 * valorMaxDinheiroCaixa. It also holds lazy many-to-one links to an Empresa and three pairs:
 * origin and destination CarteiraCobranca, caixa and retaguarda ContaValores, credor and devedor
 * ModeloLancBancario. NFCeControleCaixa points at this entity, and NFCe and
 * NFCeEncerranteAbastecimento reach it through that link. Updates are guarded by the @Version
 * timestamp dataAtualizacao.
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
@Table(name = "NF_CE_CAIXA")
public class NFCeCaixa implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 takes one sequence value per insert, so the id is null until the caixa is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE_CAIXA")
    @SequenceGenerator(name = "GEN_NF_CE_CAIXA", sequenceName = "GEN_NF_CE_CAIXA", allocationSize = 1)
    @Column(name = "ID_NF_CE_CAIXA")
    private Long identificador;

    private Short caixaSlave;

    /**
     * Each pair targets one entity type through two separate join columns, so the two ends of a
     * pair may point at the same row or at different ones. The fully qualified type on the second
     * field of each pair names the same class as the simple name, since both are in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA_DESTINO")
    private CarteiraCobranca carteiraCobrancaDestino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA_ORIGEM")
    private com.touchcomp.basementor.model.vo.CarteiraCobranca carteiraCobrancaOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR_CAIXA")
    private ContaValores contaValorCaixa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR_RETAGUARDA")
    private com.touchcomp.basementor.model.vo.ContaValores contaValorRetaguarda;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps date and time; unlike dataAtualizacao it is not versioned, so nothing in
     * this class sets it automatically.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 250)
    private String enderecoSiTef;

    private Short fonteImpressao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_LANC_BANCARIO_CREDOR")
    private ModeloLancBancario modeloLancBancarioCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_LANC_BANCARIO_DEVEDOR")
    private com.touchcomp.basementor.model.vo.ModeloLancBancario modeloLancBancarioDevedor;

    /**
     * Stored as text of up to 100 characters rather than as a number, so a value with leading
     * zeros such as "00000001" keeps them; the same holds for nrTerminalSitef.
     */
    @Column(length = 100)
    private String nrLojaSitef;

    @Column(length = 100)
    private String nrTerminalSitef;

    private Integer numeroCaixa;

    /**
     * Long, unlike the Integer series and numeroCaixa fields, so the starting numbers allow values
     * past 2,147,483,647.
     */
    private Long numeroInicialNFCe;

    private Long numeroInicialNFe;

    private Short restricoesSitef;

    private Integer serieCaixaNFCe;

    private Integer serieCaixaNFe;

    private Short tipoTEF;

    /**
     * Double, so a decimal money amount is held only approximately; a null here means no value was
     * stored.
     */
    private Double valorMaxDinheiroCaixa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCaixaSlave() {
        return caixaSlave;
    }

    public void setCaixaSlave(Short caixaSlave) {
        this.caixaSlave = caixaSlave;
    }

    public CarteiraCobranca getCarteiraCobrancaDestino() {
        return carteiraCobrancaDestino;
    }

    public void setCarteiraCobrancaDestino(CarteiraCobranca carteiraCobrancaDestino) {
        this.carteiraCobrancaDestino = carteiraCobrancaDestino;
    }

    public com.touchcomp.basementor.model.vo.CarteiraCobranca getCarteiraCobrancaOrigem() {
        return carteiraCobrancaOrigem;
    }

    public void setCarteiraCobrancaOrigem(com.touchcomp.basementor.model.vo.CarteiraCobranca carteiraCobrancaOrigem) {
        this.carteiraCobrancaOrigem = carteiraCobrancaOrigem;
    }

    public ContaValores getContaValorCaixa() {
        return contaValorCaixa;
    }

    public void setContaValorCaixa(ContaValores contaValorCaixa) {
        this.contaValorCaixa = contaValorCaixa;
    }

    public com.touchcomp.basementor.model.vo.ContaValores getContaValorRetaguarda() {
        return contaValorRetaguarda;
    }

    public void setContaValorRetaguarda(com.touchcomp.basementor.model.vo.ContaValores contaValorRetaguarda) {
        this.contaValorRetaguarda = contaValorRetaguarda;
    }

    /**
     * Returns the version stamp last loaded or written; it changes after every successful update
     * of this row.
     */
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getEnderecoSiTef() {
        return enderecoSiTef;
    }

    public void setEnderecoSiTef(String enderecoSiTef) {
        this.enderecoSiTef = enderecoSiTef;
    }

    public Short getFonteImpressao() {
        return fonteImpressao;
    }

    public void setFonteImpressao(Short fonteImpressao) {
        this.fonteImpressao = fonteImpressao;
    }

    public ModeloLancBancario getModeloLancBancarioCredor() {
        return modeloLancBancarioCredor;
    }

    public void setModeloLancBancarioCredor(ModeloLancBancario modeloLancBancarioCredor) {
        this.modeloLancBancarioCredor = modeloLancBancarioCredor;
    }

    public com.touchcomp.basementor.model.vo.ModeloLancBancario getModeloLancBancarioDevedor() {
        return modeloLancBancarioDevedor;
    }

    public void setModeloLancBancarioDevedor(com.touchcomp.basementor.model.vo.ModeloLancBancario modeloLancBancarioDevedor) {
        this.modeloLancBancarioDevedor = modeloLancBancarioDevedor;
    }

    public String getNrLojaSitef() {
        return nrLojaSitef;
    }

    public void setNrLojaSitef(String nrLojaSitef) {
        this.nrLojaSitef = nrLojaSitef;
    }

    public String getNrTerminalSitef() {
        return nrTerminalSitef;
    }

    public void setNrTerminalSitef(String nrTerminalSitef) {
        this.nrTerminalSitef = nrTerminalSitef;
    }

    public Integer getNumeroCaixa() {
        return numeroCaixa;
    }

    public void setNumeroCaixa(Integer numeroCaixa) {
        this.numeroCaixa = numeroCaixa;
    }

    public Long getNumeroInicialNFCe() {
        return numeroInicialNFCe;
    }

    public void setNumeroInicialNFCe(Long numeroInicialNFCe) {
        this.numeroInicialNFCe = numeroInicialNFCe;
    }

    public Long getNumeroInicialNFe() {
        return numeroInicialNFe;
    }

    public void setNumeroInicialNFe(Long numeroInicialNFe) {
        this.numeroInicialNFe = numeroInicialNFe;
    }

    public Short getRestricoesSitef() {
        return restricoesSitef;
    }

    public void setRestricoesSitef(Short restricoesSitef) {
        this.restricoesSitef = restricoesSitef;
    }

    public Integer getSerieCaixaNFCe() {
        return serieCaixaNFCe;
    }

    public void setSerieCaixaNFCe(Integer serieCaixaNFCe) {
        this.serieCaixaNFCe = serieCaixaNFCe;
    }

    public Integer getSerieCaixaNFe() {
        return serieCaixaNFe;
    }

    public void setSerieCaixaNFe(Integer serieCaixaNFe) {
        this.serieCaixaNFe = serieCaixaNFe;
    }

    public Short getTipoTEF() {
        return tipoTEF;
    }

    public void setTipoTEF(Short tipoTEF) {
        this.tipoTEF = tipoTEF;
    }

    public Double getValorMaxDinheiroCaixa() {
        return valorMaxDinheiroCaixa;
    }

    public void setValorMaxDinheiroCaixa(Double valorMaxDinheiroCaixa) {
        this.valorMaxDinheiroCaixa = valorMaxDinheiroCaixa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id stops the comparison, so an unsaved caixa equals only its own reference; with
        // ids set, caixa 3 equals any NFCeCaixa whose getIdentificador() returns 3, whatever its
        // version stamp.
        if (!(obj instanceof NFCeCaixa) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCeCaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Depends only on the id, so the version change after each update does not alter the hash;
        // a null id hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, which may be null.
        return descricao;
    }
}

/*
 * JPA entity for one ITEM_LOG_DADOS_TITULO row, a log line under LogTitulos. It records a titulo's
 * number, Pessoa, CarteiraCobranca link, emission and due dates, value, financial discount and
 * flags. These sit next to before and after fields such as dataAnterior/dataNova,
 * dataVencimento/dataVencimentoNovo and valor/valorNovo. The class stores these pairs as given and
 * neither compares them nor derives one from another, so whoever writes the log fills both sides.
 * Equality, hashing and text form use only the sequence key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_LOG_DADOS_TITULO")
public class ItemLogDadosTitulo implements InterfaceVO, Serializable {

    /**
     * The key comes from GEN_ITEM_LOG_DADOS_TITULO, fetched one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LOG_DADOS_TITULO")
    @SequenceGenerator(name = "GEN_ITEM_LOG_DADOS_TITULO", sequenceName = "GEN_ITEM_LOG_DADOS_TITULO", allocationSize = 1)
    @Column(name = "ID_ITEM_LOG_DADOS_TITULO")
    private Long identificador;

    /**
     * Lazy link to a CarteiraCobranca, loaded when first accessed in an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * Every date field is DATE-typed, so the time part of each Date is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAnterior;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataNova;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * dataVencimentoBase and its Novo counterpart form a separate before/after pair from
     * dataVencimento and dataVencimentoNovo, and the class keeps all four independent.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimentoBase;

    @Temporal(TemporalType.DATE)
    private Date dataVencimentoBaseNovo;

    @Temporal(TemporalType.DATE)
    private Date dataVencimentoNovo;

    /**
     * Kept as a plain Long rather than an association, so this row holds no foreign key to the
     * titulo it describes.
     */
    private Long numeroTitulo;

    /**
     * The column name is shorter than the field name, so native SQL must use
     * PERCENTUAL_DESCONTO_FINCA_NOVO while JPQL uses the field name.
     */
    @Column(name = "PERCENTUAL_DESCONTO_FINCA_NOVO")
    private Double percentualDescontoFincanceiroNovo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * valor and valorNovo are the before and after amounts; Double holds them in binary floating
     * point, so for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double valor;

    @Column(name = "VALOR_DESCONTO_FINCA_ANTERIOR")
    private Double valorDescontoFincanceiroAnterior;

    private Double valorDescontoFincanceiroNovo;

    private Double valorNovo;

    /**
     * Parent log header; the ID_LOG_TITULOS foreign key sits in this table, and the header loads
     * lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOG_TITULOS")
    private LogTitulos logTitulos;

    /**
     * Free text stored in a large-object column.
     */
    @Lob
    private String observacao;

    /**
     * pagRec and provisao are numeric Short flags with no default set here, so they are null until
     * assigned.
     */
    private Short pagRec;

    private Short provisao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Date getDataAnterior() {
        return dataAnterior;
    }

    public void setDataAnterior(Date dataAnterior) {
        this.dataAnterior = dataAnterior;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataNova() {
        return dataNova;
    }

    public void setDataNova(Date dataNova) {
        this.dataNova = dataNova;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getDataVencimentoBase() {
        return dataVencimentoBase;
    }

    public void setDataVencimentoBase(Date dataVencimentoBase) {
        this.dataVencimentoBase = dataVencimentoBase;
    }

    public Date getDataVencimentoBaseNovo() {
        return dataVencimentoBaseNovo;
    }

    public void setDataVencimentoBaseNovo(Date dataVencimentoBaseNovo) {
        this.dataVencimentoBaseNovo = dataVencimentoBaseNovo;
    }

    public Date getDataVencimentoNovo() {
        return dataVencimentoNovo;
    }

    public void setDataVencimentoNovo(Date dataVencimentoNovo) {
        this.dataVencimentoNovo = dataVencimentoNovo;
    }

    public Long getNumeroTitulo() {
        return numeroTitulo;
    }

    public void setNumeroTitulo(Long numeroTitulo) {
        this.numeroTitulo = numeroTitulo;
    }

    public Double getPercentualDescontoFincanceiroNovo() {
        return percentualDescontoFincanceiroNovo;
    }

    public void setPercentualDescontoFincanceiroNovo(Double percentualDescontoFincanceiroNovo) {
        this.percentualDescontoFincanceiroNovo = percentualDescontoFincanceiroNovo;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorDescontoFincanceiroAnterior() {
        return valorDescontoFincanceiroAnterior;
    }

    public void setValorDescontoFincanceiroAnterior(Double valorDescontoFincanceiroAnterior) {
        this.valorDescontoFincanceiroAnterior = valorDescontoFincanceiroAnterior;
    }

    public Double getValorDescontoFincanceiroNovo() {
        return valorDescontoFincanceiroNovo;
    }

    public void setValorDescontoFincanceiroNovo(Double valorDescontoFincanceiroNovo) {
        this.valorDescontoFincanceiroNovo = valorDescontoFincanceiroNovo;
    }

    public Double getValorNovo() {
        return valorNovo;
    }

    public void setValorNovo(Double valorNovo) {
        this.valorNovo = valorNovo;
    }

    public LogTitulos getLogTitulos() {
        return logTitulos;
    }

    public void setLogTitulos(LogTitulos logTitulos) {
        this.logTitulos = logTitulos;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public Short getProvisao() {
        return provisao;
    }

    public void setProvisao(Short provisao) {
        this.provisao = provisao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A log line not yet saved equals only itself, so identical field values never make two
        // new lines equal.
        if (!(obj instanceof ItemLogDadosTitulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemLogDadosTitulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, then follows the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before persisting.
        return String.valueOf(identificador);
    }
}

/*
 * Holds the stored figures and settings of one boleto for a Titulo: dates, barcode, institution
 * number, a set of Short flags and seven monetary amounts. It also owns two child lists,
 * ItemAltBoletoHist and LogTitulos, which are saved and deleted with it. A timestamp version
 * column guards concurrent updates. Every amount is a plain stored value; nothing in the class
 * computes valorTotal or any other figure from the rest, so whoever sets the amounts must keep
 * them consistent. Identity comes only from the sequence-assigned identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "BOLETO_TITULO")
public class BoletoTitulo implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert pull one value from GEN_BOLETO_TITULO, with no block
     * reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BOLETO_TITULO")
    @SequenceGenerator(name = "GEN_BOLETO_TITULO", sequenceName = "GEN_BOLETO_TITULO", allocationSize = 1)
    @Column(name = "ID_BOLETO_TITULO")
    private Long identificador;

    /**
     * Short is a nullable wrapper, so this flag and the calcular and informarValorManual flags can
     * be null. Unboxing one to short without a null check throws a NullPointerException.
     */
    private Short ativo;

    private Short calcularDespBanc;

    private Short calcularJuros;

    private Short calcularMulta;

    /**
     * CarteiraCobranca and Titulo both load lazily, so reading them needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * The declared length of 100 sets the column size when the provider generates the schema;
     * numeroTituloInst has the same limit.
     */
    @Column(length = 100)
    private String codigoBarras;

    /**
     * Optimistic lock: the provider updates this timestamp on every update and checks the old
     * value in the same statement. Merging a detached copy that carries an older dataAtualizacao
     * is rejected with an optimistic lock exception instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Both this date and dataVencimento are stored as days only, with any time of day dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLimiteDesconto;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    private Short informarValorManual;

    /**
     * mappedBy makes the boletoTitulo field on each ItemAltBoletoHist the owner of the foreign
     * key. An item added here without that field set to this boleto gets no link written. Cascade
     * ALL carries persist, merge and remove to the items, and orphanRemoval deletes any item taken
     * out of the list on the next flush.
     */
    @OneToMany(mappedBy = "boletoTitulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemAltBoletoHist> itensAltBoleto = new ArrayList<>();

    /**
     * Same rules as itensAltBoleto: each LogTitulos must point back through its boletoTitulo
     * field, and removing it from the list deletes its row.
     */
    @OneToMany(mappedBy = "boletoTitulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LogTitulos> logTitulos = new ArrayList<>();

    private Long nrTitulo;

    @Column(length = 100)
    private String numeroTituloInst;

    /**
     * Mapped as a large object, so the text has no length limit from the annotation, unlike the
     * 100-character string columns.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    /**
     * All seven amounts are nullable Double wrappers, and the entity applies no rounding or sum
     * checks to them; callers that add them up must handle null.
     */
    private Double valorAbatimento;

    private Double valorBase;

    private Double valorBoleto;

    private Double valorDesconto;

    private Double valorJuros;

    private Double valorMulta;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getCalcularDespBanc() {
        return calcularDespBanc;
    }

    public void setCalcularDespBanc(Short calcularDespBanc) {
        this.calcularDespBanc = calcularDespBanc;
    }

    public Short getCalcularJuros() {
        return calcularJuros;
    }

    public void setCalcularJuros(Short calcularJuros) {
        this.calcularJuros = calcularJuros;
    }

    public Short getCalcularMulta() {
        return calcularMulta;
    }

    public void setCalcularMulta(Short calcularMulta) {
        this.calcularMulta = calcularMulta;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataLimiteDesconto() {
        return dataLimiteDesconto;
    }

    public void setDataLimiteDesconto(Date dataLimiteDesconto) {
        this.dataLimiteDesconto = dataLimiteDesconto;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Short getInformarValorManual() {
        return informarValorManual;
    }

    public void setInformarValorManual(Short informarValorManual) {
        this.informarValorManual = informarValorManual;
    }

    /**
     * Returns the live managed list, not a copy, so adding or removing elements changes what the
     * next flush writes or deletes.
     */
    public List<ItemAltBoletoHist> getItensAltBoleto() {
        return itensAltBoleto;
    }

    public void setItensAltBoleto(List<ItemAltBoletoHist> itensAltBoleto) {
        this.itensAltBoleto = itensAltBoleto;
    }

    public List<LogTitulos> getLogTitulos() {
        return logTitulos;
    }

    public void setLogTitulos(List<LogTitulos> logTitulos) {
        this.logTitulos = logTitulos;
    }

    public Long getNrTitulo() {
        return nrTitulo;
    }

    public void setNrTitulo(Long nrTitulo) {
        this.nrTitulo = nrTitulo;
    }

    public String getNumeroTituloInst() {
        return numeroTituloInst;
    }

    public void setNumeroTituloInst(String numeroTituloInst) {
        this.numeroTituloInst = numeroTituloInst;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorAbatimento() {
        return valorAbatimento;
    }

    public void setValorAbatimento(Double valorAbatimento) {
        this.valorAbatimento = valorAbatimento;
    }

    public Double getValorBase() {
        return valorBase;
    }

    public void setValorBase(Double valorBase) {
        this.valorBase = valorBase;
    }

    public Double getValorBoleto() {
        return valorBoleto;
    }

    public void setValorBoleto(Double valorBoleto) {
        this.valorBoleto = valorBoleto;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorJuros() {
        return valorJuros;
    }

    public void setValorJuros(Double valorJuros) {
        this.valorJuros = valorJuros;
    }

    public Double getValorMulta() {
        return valorMulta;
    }

    public void setValorMulta(Double valorMulta) {
        this.valorMulta = valorMulta;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A different type, null, or a missing id on this side gives false; otherwise the ids must
        // be equal, whichever instances hold them.
        if (!(obj instanceof BoletoTitulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((BoletoTitulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Depends only on the id, so the hash moves from 0 to the id's hash when the provider
        // assigns it at persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps CHEQUE_TERCEIROS to an entity holding bank, agency, account and titular details with their
 * DC fields, several dates, valor and valorSaldo amounts, a free-text observacao and lazy links to
 * company, person, representative, collection portfolio, classification, compensation record and
 * two GrupoDeBaixaFormas rows. It owns a list of BaixaChequeTerceiros whose rows are saved and
 * deleted along with the cheque through cascading and orphan removal. A @Version timestamp makes
 * the provider check for concurrent changes on each update. Because @Id is on a field, the
 * provider works on fields directly and the accessors hold no logic. Equality and hashing rest on
 * the sequence id alone, and toString shows the number.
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
@Table(name = "CHEQUE_TERCEIROS")
public class ChequeTerceiros implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes each insert draw one fresh value from GEN_CHEQUE_TERCEIROS rather
     * than a preallocated block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CHEQUE_TERCEIROS")
    @SequenceGenerator(name = "GEN_CHEQUE_TERCEIROS", sequenceName = "GEN_CHEQUE_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_CHEQUE_TERCEIROS")
    private Long identificador;

    @Column(length = 100)
    private String agencia;

    @Column(length = 100)
    private String agenciaDC;

    /**
     * mappedBy puts the foreign key on BaixaChequeTerceiros.chequeTerceiros, so an item added to
     * this list is only linked in the database if its chequeTerceiros field also points to this
     * cheque. CascadeType.ALL carries persist, merge and remove from the cheque to its items, and
     * orphanRemoval deletes an item row once it is taken out of the list. New instances start with
     * an empty list.
     */
    @OneToMany(mappedBy = "chequeTerceiros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BaixaChequeTerceiros> baixaChequeTerceiros = new ArrayList<>();

    @Column(length = 100)
    private String banco;

    @Column(length = 100)
    private String c1c2c3;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    @Column(length = 100)
    private String carteiraOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA")
    private ClassificacaoClientes classificacaoPessoa;

    @Column(length = 100)
    private String cnpjTitular;

    @Column(length = 100)
    private String codigoCMC;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPENSACAO_CHEQUE")
    private CompensacaoChequeTerceiros compensacaoCheque;

    @Column(length = 100)
    private String contaCorrente;

    @Column(length = 100)
    private String contaCorrenteDC;

    /**
     * The provider sets this version on each update and compares it with the stored value; if
     * another transaction changed the row since this instance was read, the update fails with an
     * OptimisticLockException instead of overwriting. Setting it by hand changes the version the
     * update is checked against.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * The DATE fields keep only the calendar date, so any time of day set on them is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBomPara;

    @Temporal(TemporalType.DATE)
    private Date dataBordero;

    /**
     * Unlike the other dates, TIMESTAMP keeps both date and time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEntrada;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Two links to the same GrupoDeBaixaFormas type use separate columns,
     * ID_GRUPO_DE_BAIXA_FORMAS_PAG and ID_GRUPO_DE_BAIXA_FORMAS_REC, so the Pag and Rec links are
     * independent and may point to different rows or to the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_FORMAS_PAG")
    private GrupoDeBaixaFormas grupoDeBaixaFormasPag;

    /**
     * The fully qualified type name resolves to the same class as the unqualified one above, since
     * both are in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_FORMAS_REC")
    private com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas grupoDeBaixaFormasRec;

    private Integer numero;

    @Column(length = 100)
    private String numeroDC;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    @Column(length = 100)
    private String titular;

    /**
     * valor and valorSaldo are Doubles in binary floating point with no precision set, so their
     * arithmetic is not exact for decimal cents.
     */
    private Double valor;

    private Double valorSaldo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getAgenciaDC() {
        return agenciaDC;
    }

    public void setAgenciaDC(String agenciaDC) {
        this.agenciaDC = agenciaDC;
    }

    /**
     * Returns the field itself, so adding or removing items through this list is what cascade and
     * orphan removal act on.
     */
    public List<BaixaChequeTerceiros> getBaixaChequeTerceiros() {
        return baixaChequeTerceiros;
    }

    /**
     * Replaces the list reference; each item in the new list still needs its chequeTerceiros set
     * for the foreign key to be written.
     */
    public void setBaixaChequeTerceiros(List<BaixaChequeTerceiros> baixaChequeTerceiros) {
        this.baixaChequeTerceiros = baixaChequeTerceiros;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getC1c2c3() {
        return c1c2c3;
    }

    public void setC1c2c3(String c1c2c3) {
        this.c1c2c3 = c1c2c3;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public String getCarteiraOrigem() {
        return carteiraOrigem;
    }

    public void setCarteiraOrigem(String carteiraOrigem) {
        this.carteiraOrigem = carteiraOrigem;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    public String getCnpjTitular() {
        return cnpjTitular;
    }

    public void setCnpjTitular(String cnpjTitular) {
        this.cnpjTitular = cnpjTitular;
    }

    public String getCodigoCMC() {
        return codigoCMC;
    }

    public void setCodigoCMC(String codigoCMC) {
        this.codigoCMC = codigoCMC;
    }

    public CompensacaoChequeTerceiros getCompensacaoCheque() {
        return compensacaoCheque;
    }

    public void setCompensacaoCheque(CompensacaoChequeTerceiros compensacaoCheque) {
        this.compensacaoCheque = compensacaoCheque;
    }

    public String getContaCorrente() {
        return contaCorrente;
    }

    public void setContaCorrente(String contaCorrente) {
        this.contaCorrente = contaCorrente;
    }

    public String getContaCorrenteDC() {
        return contaCorrenteDC;
    }

    public void setContaCorrenteDC(String contaCorrenteDC) {
        this.contaCorrenteDC = contaCorrenteDC;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataBomPara() {
        return dataBomPara;
    }

    public void setDataBomPara(Date dataBomPara) {
        this.dataBomPara = dataBomPara;
    }

    public Date getDataBordero() {
        return dataBordero;
    }

    public void setDataBordero(Date dataBordero) {
        this.dataBordero = dataBordero;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormasPag() {
        return grupoDeBaixaFormasPag;
    }

    public void setGrupoDeBaixaFormasPag(GrupoDeBaixaFormas grupoDeBaixaFormasPag) {
        this.grupoDeBaixaFormasPag = grupoDeBaixaFormasPag;
    }

    public com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas getGrupoDeBaixaFormasRec() {
        return grupoDeBaixaFormasRec;
    }

    public void setGrupoDeBaixaFormasRec(com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas grupoDeBaixaFormasRec) {
        this.grupoDeBaixaFormasRec = grupoDeBaixaFormasRec;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public String getNumeroDC() {
        return numeroDC;
    }

    public void setNumeroDC(String numeroDC) {
        this.numeroDC = numeroDC;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public String getTitular() {
        return titular;
    }

    public void setTitular(String titular) {
        this.titular = titular;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorSaldo() {
        return valorSaldo;
    }

    public void setValorSaldo(Double valorSaldo) {
        this.valorSaldo = valorSaldo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Non-ChequeTerceiros objects and unsaved instances without an id compare unequal, except
        // an instance with itself.
        if (!(obj instanceof ChequeTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((ChequeTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the first save and the id's hash after, so the hash changes when the id
        // is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null numero prints as the text "null"; a numero of 57 prints "57".
        return String.valueOf(numero);
    }
}

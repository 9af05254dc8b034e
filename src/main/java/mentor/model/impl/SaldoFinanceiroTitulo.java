/*
 * Flat record for one financial title's balance line. It holds the note number and observation,
 * the person and their name, issue, due and competence dates, and the title id and amount. It also
 * holds the settlement value with its component amounts, the wallet, and two short type codes. All
 * fields are wrapper types with no defaults, so any unset value reads as null, and no field is
 * computed from another.
 */
package mentor.model.impl;

import java.util.Date;

public class SaldoFinanceiroTitulo {
    /**
     * Integer, unlike the Long ids below, so a note number beyond Integer range cannot be held.
     */
    private Integer nrNota;
    private String observacao;
    /**
     * idPessoa and nome are stored separately; nothing here checks that they refer to the same
     * person.
     */
    private Long idPessoa;
    private Date dataEmissao;
    private Date dataVencimento;
    private String nome;
    private Long idTitulo;
    /**
     * valorTitulo and descontoFinanceiro are kept apart from valorDesconto below, and no discount
     * is subtracted from the title amount here.
     */
    private Double valorTitulo;
    private Double descontoFinanceiro;
    /**
     * valorBaixa and the amounts from valorJuros through valorOperacao, plus valorContSocial, are
     * independent Doubles; any total over them is left to callers, who must treat null as missing.
     */
    private Double valorBaixa;
    private Double valorJuros;
    private Double valorDesconto;
    private Double valorAtMonetaria;
    private Double valorDespBancaria;
    private Double valorMulta;
    private Double valorPis;
    private Double valorCofins;
    private Double valorOperacao;
    /**
     * nomeCarteira and idCarteira are stored independently; nothing ties the name to the id.
     */
    private String nomeCarteira;
    private Long idCarteira;
    private Double valorContSocial;
    /**
     * Short code whose values are not interpreted in this class.
     */
    private Short tipoEstnota;
    /**
     * Stored as given, not derived from valorTitulo or valorBaixa.
     */
    private Double valorSaldo;
    /**
     * Another short code, held without interpretation.
     */
    private Short tipoPessoa;
    /**
     * A third date alongside dataEmissao and dataVencimento; the three are not ordered or checked
     * against each other.
     */
    private Date dataCompetencia;

    public Integer getNrNota() {
        return nrNota;
    }

    public void setNrNota(Integer nrNota) {
        this.nrNota = nrNota;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Long getIdPessoa() {
        return idPessoa;
    }

    public void setIdPessoa(Long idPessoa) {
        this.idPessoa = idPessoa;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Long getIdTitulo() {
        return idTitulo;
    }

    public void setIdTitulo(Long idTitulo) {
        this.idTitulo = idTitulo;
    }

    public Double getValorTitulo() {
        return valorTitulo;
    }

    public void setValorTitulo(Double valorTitulo) {
        this.valorTitulo = valorTitulo;
    }

    public Double getDescontoFinanceiro() {
        return descontoFinanceiro;
    }

    public void setDescontoFinanceiro(Double descontoFinanceiro) {
        this.descontoFinanceiro = descontoFinanceiro;
    }

    public Double getValorBaixa() {
        return valorBaixa;
    }

    public void setValorBaixa(Double valorBaixa) {
        this.valorBaixa = valorBaixa;
    }

    public Double getValorJuros() {
        return valorJuros;
    }

    public void setValorJuros(Double valorJuros) {
        this.valorJuros = valorJuros;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorAtMonetaria() {
        return valorAtMonetaria;
    }

    public void setValorAtMonetaria(Double valorAtMonetaria) {
        this.valorAtMonetaria = valorAtMonetaria;
    }

    public Double getValorDespBancaria() {
        return valorDespBancaria;
    }

    public void setValorDespBancaria(Double valorDespBancaria) {
        this.valorDespBancaria = valorDespBancaria;
    }

    public Double getValorMulta() {
        return valorMulta;
    }

    public void setValorMulta(Double valorMulta) {
        this.valorMulta = valorMulta;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorOperacao() {
        return valorOperacao;
    }

    public void setValorOperacao(Double valorOperacao) {
        this.valorOperacao = valorOperacao;
    }

    public String getNomeCarteira() {
        return nomeCarteira;
    }

    public void setNomeCarteira(String nomeCarteira) {
        this.nomeCarteira = nomeCarteira;
    }

    public Long getIdCarteira() {
        return idCarteira;
    }

    public void setIdCarteira(Long idCarteira) {
        this.idCarteira = idCarteira;
    }

    public Double getValorContSocial() {
        return valorContSocial;
    }

    public void setValorContSocial(Double valorContSocial) {
        this.valorContSocial = valorContSocial;
    }

    public Short getTipoEstnota() {
        return tipoEstnota;
    }

    public void setTipoEstnota(Short tipoEstnota) {
        this.tipoEstnota = tipoEstnota;
    }

    public Double getValorSaldo() {
        return valorSaldo;
    }

    public void setValorSaldo(Double valorSaldo) {
        this.valorSaldo = valorSaldo;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }
}

/*
 * Maps one row of OPCOES_FINANCEIRAS to a JPA entity linked through ID_EMPRESA to an Empresa. It
 * holds Short and Double values, lazily fetched links to other entities, and a cascaded list of
 * OpcoesFinanceirasTaxas rows that it owns through the child table's ID_OPCOES_FINANCEIRAS column.
 * The class holds data only: callers work through getters and setters, and the provider uses field
 * access because the annotations sit on fields. Equality and hashing rest on the
 * sequence-generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Financial options of a company.
 */
@Entity
@Table(name = "OPCOES_FINANCEIRAS")
public class OpcoesFinanceiras implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes the next value from GEN_OPCOES_FINANCEIRAS. The id
     * is null until it is assigned at persist or flush, and equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_FINANCEIRAS")
    @SequenceGenerator(name = "GEN_OPCOES_FINANCEIRAS", sequenceName = "GEN_OPCOES_FINANCEIRAS", allocationSize = 1)
    @Column(name = "ID_OPCOES_FINANCEIRAS")
    private Long identificador;

    /**
     * The Empresa may arrive as an uninitialized proxy that is loaded on first use, which needs an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short bloquearAlterarTituloBaixado;

    private Short bloquearTitulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_CLIENTES")
    private ClassificacaoClientes classificacaoClientes;

    /**
     * The mapping bounds this String to 250 characters, but the entity itself does not check the
     * length, so longer text is passed to the database unchanged.
     */
    @Column(length = 250)
    private String emailCopia;

    private Short enviarCopiaEmail;

    private Short gerarTitulosEventosFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_EMAIL_ENVIO_MASSA")
    private ModeloEmail modeloEmailEnvioMassa;

    /**
     * This and the next two Double fields have no initializer. Each is null on a new instance, and
     * unboxing it to double before it is set throws NullPointerException.
     */
    private Double percDescMes;

    private Double percJurosMes;

    private Double percMulta;

    /**
     * The explicit column names below differ from the field names. The strings must match the
     * table exactly, and renaming a field leaves its column unchanged.
     */
    @Column(name = "PERMI_RENEG_VALOR_TITULO_DIFER")
    private Short permitirRenegociacaoValorTituloDiferente;

    @Column(name = "PESQ_TODO_TIT_ANT_BAIX_IND_PESS")
    private Short pesqTodosTitAntBaixaIndPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL_ENVIO_MASSA")
    private ServidorEmail servidorEmailEnvioMassa;

    /**
     * Unidirectional one-to-many: the foreign key ID_OPCOES_FINANCEIRAS lives in the
     * OpcoesFinanceirasTaxas table, which has no field for it, so only this list links a child to
     * its parent. Cascade ALL saves and deletes children together with this entity, and
     * orphanRemoval deletes a child row once it leaves the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_OPCOES_FINANCEIRAS")
    private List<OpcoesFinanceirasTaxas> taxas = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC_FINANCEIRO")
    private TipoDoc tipoDocFinanceiro;

    /**
     * A second link to the TipoDoc type, besides tipoDocFinanceiro, told apart only by its join
     * column. The two fields may point at the same row or at different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC_FINANCEIRO_FOLHA_PA")
    private TipoDoc tipoDocFinanceiroFolhaPagamento;

    @Column(name = "TOLER_VALOR_MOVIMENTO_FINAN")
    private Double toleranciaValorMovimentoFinanceiro;

    @Column(name = "VISUA_SALDOS_MOV_FINANC_OUT_EMP")
    private Short visualizarSaldosMovFinancOutEmp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getBloquearAlterarTituloBaixado() {
        return bloquearAlterarTituloBaixado;
    }

    public void setBloquearAlterarTituloBaixado(Short bloquearAlterarTituloBaixado) {
        this.bloquearAlterarTituloBaixado = bloquearAlterarTituloBaixado;
    }

    public Short getBloquearTitulos() {
        return bloquearTitulos;
    }

    public void setBloquearTitulos(Short bloquearTitulos) {
        this.bloquearTitulos = bloquearTitulos;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public String getEmailCopia() {
        return emailCopia;
    }

    public void setEmailCopia(String emailCopia) {
        this.emailCopia = emailCopia;
    }

    public Short getEnviarCopiaEmail() {
        return enviarCopiaEmail;
    }

    public void setEnviarCopiaEmail(Short enviarCopiaEmail) {
        this.enviarCopiaEmail = enviarCopiaEmail;
    }

    public Short getGerarTitulosEventosFolha() {
        return gerarTitulosEventosFolha;
    }

    public void setGerarTitulosEventosFolha(Short gerarTitulosEventosFolha) {
        this.gerarTitulosEventosFolha = gerarTitulosEventosFolha;
    }

    public ModeloEmail getModeloEmailEnvioMassa() {
        return modeloEmailEnvioMassa;
    }

    public void setModeloEmailEnvioMassa(ModeloEmail modeloEmailEnvioMassa) {
        this.modeloEmailEnvioMassa = modeloEmailEnvioMassa;
    }

    public Double getPercDescMes() {
        return percDescMes;
    }

    public void setPercDescMes(Double percDescMes) {
        this.percDescMes = percDescMes;
    }

    public Double getPercJurosMes() {
        return percJurosMes;
    }

    public void setPercJurosMes(Double percJurosMes) {
        this.percJurosMes = percJurosMes;
    }

    public Double getPercMulta() {
        return percMulta;
    }

    public void setPercMulta(Double percMulta) {
        this.percMulta = percMulta;
    }

    public Short getPermitirRenegociacaoValorTituloDiferente() {
        return permitirRenegociacaoValorTituloDiferente;
    }

    public void setPermitirRenegociacaoValorTituloDiferente(Short permitirRenegociacaoValorTituloDiferente) {
        this.permitirRenegociacaoValorTituloDiferente = permitirRenegociacaoValorTituloDiferente;
    }

    public Short getPesqTodosTitAntBaixaIndPessoa() {
        return pesqTodosTitAntBaixaIndPessoa;
    }

    public void setPesqTodosTitAntBaixaIndPessoa(Short pesqTodosTitAntBaixaIndPessoa) {
        this.pesqTodosTitAntBaixaIndPessoa = pesqTodosTitAntBaixaIndPessoa;
    }

    public ServidorEmail getServidorEmailEnvioMassa() {
        return servidorEmailEnvioMassa;
    }

    public void setServidorEmailEnvioMassa(ServidorEmail servidorEmailEnvioMassa) {
        this.servidorEmailEnvioMassa = servidorEmailEnvioMassa;
    }

    /**
     * Returns the list held by the entity. Changes made through it are what the cascade and orphan
     * removal act on at the next flush.
     */
    public List<OpcoesFinanceirasTaxas> getTaxas() {
        return taxas;
    }

    /**
     * Keeps the caller's list reference without copying it. After a null argument, getTaxas()
     * returns null and adding to it throws NullPointerException.
     */
    public void setTaxas(List<OpcoesFinanceirasTaxas> taxas) {
        this.taxas = taxas;
    }

    public TipoDoc getTipoDocFinanceiro() {
        return tipoDocFinanceiro;
    }

    public void setTipoDocFinanceiro(TipoDoc tipoDocFinanceiro) {
        this.tipoDocFinanceiro = tipoDocFinanceiro;
    }

    public TipoDoc getTipoDocFinanceiroFolhaPagamento() {
        return tipoDocFinanceiroFolhaPagamento;
    }

    public void setTipoDocFinanceiroFolhaPagamento(TipoDoc tipoDocFinanceiroFolhaPagamento) {
        this.tipoDocFinanceiroFolhaPagamento = tipoDocFinanceiroFolhaPagamento;
    }

    public Double getToleranciaValorMovimentoFinanceiro() {
        return toleranciaValorMovimentoFinanceiro;
    }

    public void setToleranciaValorMovimentoFinanceiro(Double toleranciaValorMovimentoFinanceiro) {
        this.toleranciaValorMovimentoFinanceiro = toleranciaValorMovimentoFinanceiro;
    }

    public Short getVisualizarSaldosMovFinancOutEmp() {
        return visualizarSaldosMovFinancOutEmp;
    }

    public void setVisualizarSaldosMovFinancOutEmp(Short visualizarSaldosMovFinancOutEmp) {
        this.visualizarSaldosMovFinancOutEmp = visualizarSaldosMovFinancOutEmp;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side ends the check with false, so two new instances are unequal even
        // when every other field matches.
        if (!(obj instanceof OpcoesFinanceiras) || identificador == null) {
            return false;
        }
        // Example: ids 12 and 12 compare true, while 12 against an unsaved instance compares
        // false, since Long.equals(null) is false.
        return identificador.equals(((OpcoesFinanceiras) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the id is null and the Long's hash afterwards. An instance kept in a
        // hash-based collection across its first persist therefore moves to a different bucket.
        return Objects.hashCode(identificador);
    }
}

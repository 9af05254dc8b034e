/*
 * Maps one row of CAIXA_FISCAL as a JPA entity holding a cash register's settings: links to a
 * company, a fiscal printer, two value accounts and two bank-posting models, plus text fields and
 * Short-coded options. The persistence provider fills the fields, assigns the identifier from a
 * database sequence on persist and advances dataAtualizacao as an optimistic-lock version, so
 * callers only read and write through the accessors. Equality and hashing depend only on the
 * identifier, so an instance behaves differently before and after it is first saved.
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
@Table(name = "CAIXA_FISCAL")
public class CaixaFiscal implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1 the provider asks the GEN_CAIXA_FISCAL sequence for one value per
     * insert instead of reserving a block in memory, which keeps the mapping consistent with a
     * sequence that increments by 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CAIXA_FISCAL")
    @SequenceGenerator(name = "GEN_CAIXA_FISCAL", sequenceName = "GEN_CAIXA_FISCAL", allocationSize = 1)
    @Column(name = "ID_CAIXA_FISCAL")
    private Long identificador;

    private Short cieloPremia;

    /**
     * A LAZY association may hold an uninitialised proxy, so reading its fields needs an open
     * persistence context. Loading it after that context is closed can fail. The same applies to
     * every LAZY reference in this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR_CAIXA")
    private ContaValores contaValorCaixa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR_RETAGUARDA")
    private com.touchcomp.basementor.model.vo.ContaValores contaValorRetaguarda;

    /**
     * The provider compares and advances this timestamp on each update. An update carrying an
     * older value than the stored row fails with an optimistic lock exception instead of
     * overwriting another transaction's change. Application code should therefore leave it to the
     * provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike a DATE-typed column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The 250 limit only sizes the database column. Nothing in this class shortens longer text, so
     * the limit applies when the row is written.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 250)
    private String enderecoSiTef;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IMPRESSORA_FISCAL")
    private ImpressoraFiscal impressoraFiscal;

    private Short imprimirViaTEFCliente;

    private Short imprimirViaTEFEstabelecimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_LANC_BANCARIO_CREDOR")
    private ModeloLancBancario modeloLancBancarioCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_LANC_BANCARIO_DEVEDOR")
    private com.touchcomp.basementor.model.vo.ModeloLancBancario modeloLancBancarioDevedor;

    @Column(length = 250)
    private String nomeFormaPagTEF;

    @Column(length = 100)
    private String nrLojaSitef;

    @Column(length = 100)
    private String nrTerminalSitef;

    private Short restricoesSitef;

    private Short tipoTEF;

    /**
     * Held as a nullable Double, so it is null until set. Callers must check for null before
     * unboxing it into a primitive.
     */
    private Double valorMaxDinheiroCaixa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCieloPremia() {
        return cieloPremia;
    }

    public void setCieloPremia(Short cieloPremia) {
        this.cieloPremia = cieloPremia;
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

    public ImpressoraFiscal getImpressoraFiscal() {
        return impressoraFiscal;
    }

    public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
        this.impressoraFiscal = impressoraFiscal;
    }

    public Short getImprimirViaTEFCliente() {
        return imprimirViaTEFCliente;
    }

    public void setImprimirViaTEFCliente(Short imprimirViaTEFCliente) {
        this.imprimirViaTEFCliente = imprimirViaTEFCliente;
    }

    public Short getImprimirViaTEFEstabelecimento() {
        return imprimirViaTEFEstabelecimento;
    }

    public void setImprimirViaTEFEstabelecimento(Short imprimirViaTEFEstabelecimento) {
        this.imprimirViaTEFEstabelecimento = imprimirViaTEFEstabelecimento;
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

    public String getNomeFormaPagTEF() {
        return nomeFormaPagTEF;
    }

    public void setNomeFormaPagTEF(String nomeFormaPagTEF) {
        this.nomeFormaPagTEF = nomeFormaPagTEF;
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

    public Short getRestricoesSitef() {
        return restricoesSitef;
    }

    public void setRestricoesSitef(Short restricoesSitef) {
        this.restricoesSitef = restricoesSitef;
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
        // The same-instance shortcut lets an unsaved object equal itself, which the
        // null-identifier check below would otherwise deny.
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses such as provider proxies. A null identifier returns
        // false, so two unsaved registers are never equal even if every other field matches.
        if (!(obj instanceof CaixaFiscal) || identificador == null) {
            return false;
        }
        // Reading the other side through its getter lets a lazy proxy return its real identifier
        // rather than an unloaded field. For example, two instances loaded with identifier 7 are
        // equal, while identifiers 7 and 8 are not.
        return identificador.equals(((CaixaFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null identifier, so every unsaved instance lands in the
        // same bucket. The hash changes once the sequence assigns an identifier, so an instance
        // added to a hash set before persist may not be found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Uses the description as display text. It returns null when descricao is unset.
        return descricao;
    }
}

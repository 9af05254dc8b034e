/*
 * Maps one EMPRESA_CONTABILIDADE row as a JPA entity that ties an Empresa and a Pessoa to
 * accounting options and to four PlanoContaGerencial links. The options are stored as Integer or
 * Short codes, and text fields hold a registration and a class name. Every association is lazy and
 * many-to-one, and none cascades, so linked records must already be saved. Equality and hashing
 * use the id. No toString is declared, so Object's default form is printed.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

/**
 * Accounting settings of a company.
 */
@Entity
@Table(name = "EMPRESA_CONTABILIDADE")
public class EmpresaContabilidade implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMPRESA_CONTABILIDADE")
    @SequenceGenerator(name = "GEN_EMPRESA_CONTABILIDADE", sequenceName = "GEN_EMPRESA_CONTABILIDADE", allocationSize = 1)
    @Column(name = "ID_EMPRESA_CONTABILIDADE")
    private Long identificador;

    /**
     * With no unique constraint declared here, more than one of these rows may point to the same
     * Empresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The 100-character length applies only when the schema is generated.
     */
    @Column(length = 100)
    private String crc;

    /**
     * The explicit column name replaces the one the naming strategy would derive from this long
     * field name. Renaming the field keeps this column.
     */
    @Column(name = "GERAR_LANCAMENTOS_ADIAN_VIAGENS")
    private Integer gerarLancamentosAdiantamentosViagens;

    private Integer gerarLancamentosCupons;

    /**
     * JPA uses length only for string columns, so this column is sized by its Short type.
     */
    @Column(length = 100)
    private Short lancBaixaTitulos;

    private Integer lancNotaPropria;

    private Integer lancNotaTerceiros;

    /**
     * This and the next three links are separate join columns to PlanoContaGerencial, so each may
     * point to a different plan or to the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_GER_RENEGOCIACAO_PAG")
    private PlanoContaGerencial pcGerRenegociacaoPag;

    /**
     * The fully qualified type is the same class as the simple name above, since both sit in this
     * package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_GER_RENEGOCIACAO_REC")
    private com.touchcomp.basementor.model.vo.PlanoContaGerencial pcGerRenegociacaoRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_DEV_GEREN_PAGAMENTO")
    private com.touchcomp.basementor.model.vo.PlanoContaGerencial planoDevGerenPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_DEV_GEREN_RECEBIMENTO")
    private com.touchcomp.basementor.model.vo.PlanoContaGerencial planoDevGerenRecebimento;

    /**
     * Annotations sit on fields, so JPA uses field access and maps this by the field name vOClass,
     * not through the getVOClass accessor.
     */
    @Column(length = 100)
    private String vOClass;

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

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public Integer getGerarLancamentosAdiantamentosViagens() {
        return gerarLancamentosAdiantamentosViagens;
    }

    public void setGerarLancamentosAdiantamentosViagens(Integer gerarLancamentosAdiantamentosViagens) {
        this.gerarLancamentosAdiantamentosViagens = gerarLancamentosAdiantamentosViagens;
    }

    public Integer getGerarLancamentosCupons() {
        return gerarLancamentosCupons;
    }

    public void setGerarLancamentosCupons(Integer gerarLancamentosCupons) {
        this.gerarLancamentosCupons = gerarLancamentosCupons;
    }

    public Short getLancBaixaTitulos() {
        return lancBaixaTitulos;
    }

    public void setLancBaixaTitulos(Short lancBaixaTitulos) {
        this.lancBaixaTitulos = lancBaixaTitulos;
    }

    public Integer getLancNotaPropria() {
        return lancNotaPropria;
    }

    public void setLancNotaPropria(Integer lancNotaPropria) {
        this.lancNotaPropria = lancNotaPropria;
    }

    public Integer getLancNotaTerceiros() {
        return lancNotaTerceiros;
    }

    public void setLancNotaTerceiros(Integer lancNotaTerceiros) {
        this.lancNotaTerceiros = lancNotaTerceiros;
    }

    public PlanoContaGerencial getPcGerRenegociacaoPag() {
        return pcGerRenegociacaoPag;
    }

    public void setPcGerRenegociacaoPag(PlanoContaGerencial pcGerRenegociacaoPag) {
        this.pcGerRenegociacaoPag = pcGerRenegociacaoPag;
    }

    public com.touchcomp.basementor.model.vo.PlanoContaGerencial getPcGerRenegociacaoRec() {
        return pcGerRenegociacaoRec;
    }

    public void setPcGerRenegociacaoRec(com.touchcomp.basementor.model.vo.PlanoContaGerencial pcGerRenegociacaoRec) {
        this.pcGerRenegociacaoRec = pcGerRenegociacaoRec;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public com.touchcomp.basementor.model.vo.PlanoContaGerencial getPlanoDevGerenPagamento() {
        return planoDevGerenPagamento;
    }

    public void setPlanoDevGerenPagamento(com.touchcomp.basementor.model.vo.PlanoContaGerencial planoDevGerenPagamento) {
        this.planoDevGerenPagamento = planoDevGerenPagamento;
    }

    public com.touchcomp.basementor.model.vo.PlanoContaGerencial getPlanoDevGerenRecebimento() {
        return planoDevGerenRecebimento;
    }

    public void setPlanoDevGerenRecebimento(com.touchcomp.basementor.model.vo.PlanoContaGerencial planoDevGerenRecebimento) {
        this.planoDevGerenRecebimento = planoDevGerenRecebimento;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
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
        if (!(obj instanceof EmpresaContabilidade) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmpresaContabilidade) obj).getIdentificador());
    }

    /**
     * Kept consistent with equals by using only the id. Equal records hash alike, and unsaved ones
     * all hash to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}

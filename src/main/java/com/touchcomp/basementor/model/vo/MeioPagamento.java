/*
 * Maps a row of MEIO_PAGAMENTO: a description, three Short settings and lazy links to a Pessoa, a
 * PlanoConta and a TipoPagamentoNFe, each stored as a foreign-key column. Equality and hashing
 * rest on the sequence-generated key alone, while toString shows the description. Two rows with
 * the same description therefore stay distinct.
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

@Entity
@Table(name = "MEIO_PAGAMENTO")
public class MeioPagamento implements InterfaceVO, Serializable {

    /**
     * Filled from sequence GEN_MEIO_PAGAMENTO on insert, one value per row since allocationSize is
     * 1, and null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MEIO_PAGAMENTO")
    @SequenceGenerator(name = "GEN_MEIO_PAGAMENTO", sequenceName = "GEN_MEIO_PAGAMENTO", allocationSize = 1)
    @Column(name = "ID_MEIO_PAGAMENTO")
    private Long identificador;

    @Column(length = 100)
    private Short alterarPessoaTitulo;

    private Short ativo;

    @Column(length = 250)
    private String descricao;

    /**
     * The three many-to-one links are lazy: the referenced row is read only on first access, and
     * that access may fail outside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO_N_FE")
    private TipoPagamentoNFe tipoPagamentoNFe;

    private Short gerarFinanceiro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarPessoaTitulo() {
        return alterarPessoaTitulo;
    }

    public void setAlterarPessoaTitulo(Short alterarPessoaTitulo) {
        this.alterarPessoaTitulo = alterarPessoaTitulo;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public TipoPagamentoNFe getTipoPagamentoNFe() {
        return tipoPagamentoNFe;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance whose key is still null equals only itself. Otherwise it matches any
        // MeioPagamento with the same key, including a lazy proxy subclass, because the other key
        // is read through its getter.
        if (!(obj instanceof MeioPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((MeioPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the key is null and the Long's hash afterwards, so an instance's hash
        // changes when it is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null, not the text "null", when no description is set.
        return descricao;
    }
}

/*
 * Maps one row of OPCOES_GERENCIAIS to a JPA entity with lazy links to an Empresa and to four
 * PlanoContaGerencial rows, each through its own join column, plus one Double and one Short value.
 * There is no logic beyond getters and setters. The provider fills the fields directly, and
 * equality rests on the sequence-generated identificador.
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
 * Management accounting options of a company.
 */
@Entity
@Table(name = "OPCOES_GERENCIAIS")
public class OpcoesGerenciais implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert makes one call to GEN_OPCOES_GERENCIAIS. The id stays
     * null until assigned at persist or flush, which decides how equals and hashCode behave.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_GERENCIAIS")
    @SequenceGenerator(name = "GEN_OPCOES_GERENCIAIS", sequenceName = "GEN_OPCOES_GERENCIAIS", allocationSize = 1)
    @Column(name = "ID_OPCOES_GERENCIAIS")
    private Long identificador;

    /**
     * The Empresa may be an uninitialized proxy loaded on first use, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The column name differs from the field name, so the field can be renamed freely, but this
     * string must match the table.
     */
    @Column(name = "GERAR_GERENCIAL_RECAPAGEM")
    private Double gerarlancamentoGerencialRecapagem;

    /**
     * Short with no initializer: null on a new instance, so unboxing it before it is set throws
     * NullPointerException.
     */
    private Short lancarCentroCusto;

    /**
     * The four PlanoContaGerencial fields share one target type and are told apart only by their
     * join columns. Swapping two annotations would swap which row each field loads.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_DESCONTO")
    private PlanoContaGerencial planoContaGerencialDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_JUROS")
    private PlanoContaGerencial planoContaGerencialJuros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_MULTA")
    private PlanoContaGerencial planoContaGerencialMulta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_RECAPAGEM")
    private PlanoContaGerencial planoContaGerencialRecapagem;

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

    public Double getGerarlancamentoGerencialRecapagem() {
        return gerarlancamentoGerencialRecapagem;
    }

    public void setGerarlancamentoGerencialRecapagem(Double gerarlancamentoGerencialRecapagem) {
        this.gerarlancamentoGerencialRecapagem = gerarlancamentoGerencialRecapagem;
    }

    public Short getLancarCentroCusto() {
        return lancarCentroCusto;
    }

    public void setLancarCentroCusto(Short lancarCentroCusto) {
        this.lancarCentroCusto = lancarCentroCusto;
    }

    public PlanoContaGerencial getPlanoContaGerencialDesconto() {
        return planoContaGerencialDesconto;
    }

    public void setPlanoContaGerencialDesconto(PlanoContaGerencial planoContaGerencialDesconto) {
        this.planoContaGerencialDesconto = planoContaGerencialDesconto;
    }

    public PlanoContaGerencial getPlanoContaGerencialJuros() {
        return planoContaGerencialJuros;
    }

    public void setPlanoContaGerencialJuros(PlanoContaGerencial planoContaGerencialJuros) {
        this.planoContaGerencialJuros = planoContaGerencialJuros;
    }

    public PlanoContaGerencial getPlanoContaGerencialMulta() {
        return planoContaGerencialMulta;
    }

    public void setPlanoContaGerencialMulta(PlanoContaGerencial planoContaGerencialMulta) {
        this.planoContaGerencialMulta = planoContaGerencialMulta;
    }

    public PlanoContaGerencial getPlanoContaGerencialRecapagem() {
        return planoContaGerencialRecapagem;
    }

    public void setPlanoContaGerencialRecapagem(PlanoContaGerencial planoContaGerencialRecapagem) {
        this.planoContaGerencialRecapagem = planoContaGerencialRecapagem;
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
        // With a null id on this side the result is false, even if the other instance also has a
        // null id.
        if (!(obj instanceof OpcoesGerenciais) || identificador == null) {
            return false;
        }
        // Compares the two Long values, not their references; for example, 40 and 40 give true
        // even as separate boxed objects.
        return identificador.equals(((OpcoesGerenciais) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved instance, then the Long's hash once the id is assigned.
        return Objects.hashCode(identificador);
    }
}

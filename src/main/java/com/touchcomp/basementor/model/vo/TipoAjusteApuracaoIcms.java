/*
 * Maps TIPO_AJUSTE_APURACAO_ICMS as a JPA entity holding a code, description, complement, sequence
 * text and three Short settings, with lazy links to a credit PlanoConta, a debit PlanoConta and a
 * UnidadeFederativa. Only the sequence-generated identificador counts for equals and hashCode;
 * toString shows the description. The class holds no checks between fields, for example between
 * gerarLancContabil and the two accounts.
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
@Table(name = "TIPO_AJUSTE_APURACAO_ICMS")
public class TipoAjusteApuracaoIcms implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 means one read of GEN_TIPO_AJUSTE_APURACAO_ICMS per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_AJUSTE_APURACAO_ICMS")
    @SequenceGenerator(name = "GEN_TIPO_AJUSTE_APURACAO_ICMS", sequenceName = "GEN_TIPO_AJUSTE_APURACAO_ICMS", allocationSize = 1)
    @Column(name = "ID_TIPO_AJUSTE_APURACAO_ICMS")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    @Column(length = 250)
    private String descricaoCompl;

    /**
     * A Short rather than a boolean, so null is kept apart from any numeric setting.
     */
    private Short gerarLancContabil;

    /**
     * Credit and debit accounts are two separate lazy links to PlanoConta through different
     * columns; they may name the same account or different ones and load on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CREDITO")
    private PlanoConta planoContaCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEBITO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDebito;

    /**
     * Held as text, so any ordering by it is by character: "10" sorts before "9".
     */
    @Column(length = 100)
    private String sequencia;

    /**
     * tipo and utilizacao are raw Short values that can also be null.
     */
    private Short tipo;

    /**
     * The column is fixed by this JoinColumn, so renaming the field or its accessors leaves
     * ID_UNDIDADE_FEDERATIVA in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNDIDADE_FEDERATIVA")
    private UnidadeFederativa undidadeFederativa;

    private Short utilizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricaoCompl() {
        return descricaoCompl;
    }

    public void setDescricaoCompl(String descricaoCompl) {
        this.descricaoCompl = descricaoCompl;
    }

    public Short getGerarLancContabil() {
        return gerarLancContabil;
    }

    public void setGerarLancContabil(Short gerarLancContabil) {
        this.gerarLancContabil = gerarLancContabil;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDebito() {
        return planoContaDebito;
    }

    public void setPlanoContaDebito(com.touchcomp.basementor.model.vo.PlanoConta planoContaDebito) {
        this.planoContaDebito = planoContaDebito;
    }

    public String getSequencia() {
        return sequencia;
    }

    public void setSequencia(String sequencia) {
        this.sequencia = sequencia;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public UnidadeFederativa getUndidadeFederativa() {
        return undidadeFederativa;
    }

    public void setUndidadeFederativa(UnidadeFederativa undidadeFederativa) {
        this.undidadeFederativa = undidadeFederativa;
    }

    public Short getUtilizacao() {
        return utilizacao;
    }

    public void setUtilizacao(Short utilizacao) {
        this.utilizacao = utilizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this instance equal only to itself.
        if (!(obj instanceof TipoAjusteApuracaoIcms) || identificador == null) {
            return false;
        }
        // Reads the other id through its getter, so proxies compare by their real id.
        return identificador.equals(((TipoAjusteApuracaoIcms) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until an id exists, so the hash changes on save; add to hash sets after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description is set.
        return descricao;
    }
}

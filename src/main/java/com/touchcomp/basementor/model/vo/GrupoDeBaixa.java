/*
 * Maps one settlement batch: when it was registered and settled, its company, a Short pagRec flag,
 * an optional CNAB return and payment form, and its list of GrupoDeBaixaFormas. Each
 * GrupoDeBaixaFormas points back through grupoDeBaixa, which holds the foreign key. Every
 * persistence operation cascades down that list and then into each child's own cascades. All
 * single references load lazily, and unlike the description-based groups, toString prints the
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "GRUPO_DE_BAIXA")
public class GrupoDeBaixa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_DE_BAIXA")
    @SequenceGenerator(name = "GEN_GRUPO_DE_BAIXA", sequenceName = "GEN_GRUPO_DE_BAIXA", allocationSize = 1)
    @Column(name = "ID_GRUPO_DE_BAIXA")
    private Long identificador;

    /**
     * Stored with both date and time, whereas dataLiquidacao below keeps only the calendar date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE drops the time of day, so a value set with a time reads back at midnight
     * once reloaded.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiquidacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Set each child's grupoDeBaixa before adding it, or ID_GRUPO_DE_BAIXA stays null. Removing a
     * child deletes it and, through its own cascades, its baixaTitulo and movimentoBancario rows.
     */
    @OneToMany(mappedBy = "grupoDeBaixa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoDeBaixaFormas> grupoDeBaixaFormas = new ArrayList<>();

    /**
     * No column name is given, so the provider derives one from the field name; this class
     * attaches no meaning to the values.
     */
    private Short pagRec;

    /**
     * Nullable link to a RetornoCnabCobranca; only a proxy is held until it is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RETORNO_CNAB")
    private RetornoCnabCobranca retornoCnab;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_PAGAMENTO")
    private FormaPagamento formaPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLiquidacao() {
        return dataLiquidacao;
    }

    public void setDataLiquidacao(Date dataLiquidacao) {
        this.dataLiquidacao = dataLiquidacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<GrupoDeBaixaFormas> getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(List<GrupoDeBaixaFormas> grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public RetornoCnabCobranca getRetornoCnab() {
        return retornoCnab;
    }

    public void setRetornoCnab(RetornoCnabCobranca retornoCnab) {
        this.retornoCnab = retornoCnab;
    }

    public FormaPagamento getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A batch without an identificador equals only itself.
        if (!(obj instanceof GrupoDeBaixa) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoDeBaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

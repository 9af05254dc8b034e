/*
 * Persistent row of ITEM_PARAM_CREDITO_LOJA pairing a ClassificacaoClientes with two calendar
 * dates and linking back to its ParamCreditoLoja. Both associations load lazily, and both dates
 * keep only the day. A sequence assigns the id, which equals, hashCode and toString use.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "ITEM_PARAM_CREDITO_LOJA")
public class ItemParamCreditoLoja implements InterfaceVO, Serializable {

    /**
     * One sequence value is taken per insert (allocationSize = 1). Until then identificador is
     * null and toString prints the text "null".
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PARAM_CREDITO_LOJA")
    @SequenceGenerator(name = "GEN_ITEM_PARAM_CREDITO_LOJA", sequenceName = "GEN_ITEM_PARAM_CREDITO_LOJA", allocationSize = 1)
    @Column(name = "ID_ITEM_PARAM_CREDITO_LOJA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_CLIENTES")
    private ClassificacaoClientes classificacaoClientes;

    /**
     * TemporalType.DATE drops the time of day: a Date set to 14:30 on some day reads back as
     * midnight of that day after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalCompra;

    /**
     * Uses the same day-only mapping as dataFinalCompra; this class does not check how the two
     * dates relate to each other.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * Lazy many-to-one that writes ID_PARAM_CREDITO_LOJA, so setting it is what attaches this row
     * to its parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_CREDITO_LOJA")
    private ParamCreditoLoja paramCreditoLoja;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public Date getDataFinalCompra() {
        return dataFinalCompra;
    }

    public void setDataFinalCompra(Date dataFinalCompra) {
        this.dataFinalCompra = dataFinalCompra;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public ParamCreditoLoja getParamCreditoLoja() {
        return paramCreditoLoja;
    }

    public void setParamCreditoLoja(ParamCreditoLoja paramCreditoLoja) {
        this.paramCreditoLoja = paramCreditoLoja;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type check comes before the id check. instanceof also accepts subclasses, and the
        // other side's id is read through getIdentificador() rather than through its field.
        if (!(obj instanceof ItemParamCreditoLoja) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParamCreditoLoja) obj).getIdentificador());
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

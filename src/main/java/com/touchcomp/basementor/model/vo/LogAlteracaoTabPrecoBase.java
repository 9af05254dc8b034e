/*
 * Logs one change to a TabelaPrecoBaseProduto entry: the day of the change plus a cost value and a
 * sale value. The entity has no version field, so saving it performs no optimistic-lock check.
 * Identity is the sequence key alone, used by equals, hashCode and toString.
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
@Table(name = "LOG_ALTER_TAB_PRECO_BASE")
public class LogAlteracaoTabPrecoBase implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_ALTER_TAB_PRECO_BASE")
    @SequenceGenerator(name = "GEN_LOG_ALTER_TAB_PRECO_BASE", sequenceName = "GEN_LOG_ALTER_TAB_PRECO_BASE", allocationSize = 1)
    @Column(name = "ID_LOG_ALTER_TAB_PRECO_BASE")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so two changes made on the same day cannot be
     * ordered by this column.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAlteracao;

    /**
     * Binary floating point, so an amount such as 0.1 is held approximately; it is nullable, so
     * unbox only after a null check.
     */
    private Double valorCusto;

    private Double valorVenda;

    /**
     * Lazy: the price entry is loaded on first access, which needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_BASE_PROD")
    private TabelaPrecoBaseProduto tabelaPrecoBaseProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public TabelaPrecoBaseProduto getTabelaPrecoBaseProduto() {
        return tabelaPrecoBaseProduto;
    }

    public void setTabelaPrecoBaseProduto(TabelaPrecoBaseProduto tabelaPrecoBaseProduto) {
        this.tabelaPrecoBaseProduto = tabelaPrecoBaseProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A log not yet persisted equals only itself.
        if (!(obj instanceof LogAlteracaoTabPrecoBase) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogAlteracaoTabPrecoBase) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while unsaved and changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null"; id 17 prints "17".
        return String.valueOf(identificador);
    }
}

/*
 * Maps one CUSTO_OUTROS_SERVICOS row: a value over a date range, linked to a
 * ClienteFinancContSistemas and to a ProcedenciaSolicitacaoContato. Both links load lazily.
 * Identity rests only on the sequence-generated identificador, so equality and hashing change
 * meaning once the row is persisted.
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
@Table(name = "CUSTO_OUTROS_SERVICOS")
public class CustoOutrosServicos implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert takes its own value from GEN_CUSTO_OUTROS_SERVICOS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CUSTO_OUTROS_SERVICOS")
    @SequenceGenerator(name = "GEN_CUSTO_OUTROS_SERVICOS", sequenceName = "GEN_CUSTO_OUTROS_SERVICOS", allocationSize = 1)
    @Column(name = "ID_CUSTO_OUTROS_SERVICOS")
    private Long identificador;

    /**
     * Lazy link through ID_CLIENTE_FINANC_CONT_SISTEMAS, fetched on first access while the entity
     * is managed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_FINANC_CONT_SISTEMAS")
    private ClienteFinancContSistemas clienteFinancContSistemas;

    /**
     * Stored as a date only, with the time of day dropped; the same applies to dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * The field name differs from the type name and from the column ID_PROCEDENCIA_SOLICITACAO.
     * Queries that use the mapping refer to it as procedenciaSolicitacao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCEDENCIA_SOLICITACAO")
    private ProcedenciaSolicitacaoContato procedenciaSolicitacao;

    /**
     * Nullable wrapper: unboxing a null value into a double throws NullPointerException.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFinancContSistemas getClienteFinancContSistemas() {
        return clienteFinancContSistemas;
    }

    public void setClienteFinancContSistemas(ClienteFinancContSistemas clienteFinancContSistemas) {
        this.clienteFinancContSistemas = clienteFinancContSistemas;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public ProcedenciaSolicitacaoContato getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacaoContato procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * True for the same object, or for another CustoOutrosServicos with an equal non-null id read
     * through its getter. Unsaved instances match only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustoOutrosServicos) || identificador == null) {
            return false;
        }
        return identificador.equals(((CustoOutrosServicos) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null, so add instances to hash-based collections only after
     * saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id alone, or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

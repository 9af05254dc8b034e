/*
 * Maps ITEM_FECHAMENTO_OS rows, each attached to a FechamentoItemOS. A row holds a period from
 * dataInicial to dataFinal, an executing Pessoa, the free text observacao and a tempoExecucao
 * value. Both references are fetched lazily and written as foreign keys from their fields. Nothing
 * here relates the dates to tempoExecucao or checks their order, and equality and hashing depend
 * on the generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_FECHAMENTO_OS")
public class ItemFechamentoOS implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from GEN_ITEM_FECHAMENTO_OS, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_FECHAMENTO_OS")
    @SequenceGenerator(name = "GEN_ITEM_FECHAMENTO_OS", sequenceName = "GEN_ITEM_FECHAMENTO_OS", allocationSize = 1)
    @Column(name = "ID_ITEM_FECHAMENTO_OS")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar date. A Date holding 14:30 on some day therefore
     * reads back with the time of day dropped after a round trip through the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXECUTANTE")
    private Pessoa executante;

    /**
     * ID_FECH_ITEM_ORDEM_SERVICO is filled from this field; leaving it null stores the row without
     * a closing.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECH_ITEM_ORDEM_SERVICO")
    private FechamentoItemOS fechItemOrdemServico;

    @Lob
    private String observacao;

    private Double tempoExecucao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Pessoa getExecutante() {
        return executante;
    }

    public void setExecutante(Pessoa executante) {
        this.executante = executante;
    }

    public FechamentoItemOS getFechItemOrdemServico() {
        return fechItemOrdemServico;
    }

    public void setFechItemOrdemServico(FechamentoItemOS fechItemOrdemServico) {
        this.fechItemOrdemServico = fechItemOrdemServico;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getTempoExecucao() {
        return tempoExecucao;
    }

    public void setTempoExecucao(Double tempoExecucao) {
        this.tempoExecucao = tempoExecucao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved closings with null ids never compare equal to each other.
        if (!(obj instanceof ItemFechamentoOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemFechamentoOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields "null" until an id is assigned.
        return String.valueOf(identificador);
    }
}

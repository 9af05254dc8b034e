/*
 * JPA entity for table COLABORADOR_DADOS_FERIAS that holds one vacation record of a Colaborador.
 * It stores the entitlement period start and end, the start and end of the time actually taken, a
 * payment date, an absence count, a vacation value, a Short flag named fechado and a Long named
 * recidoFerias. A @Version timestamp gives the row optimistic locking. Equality and hashing use
 * only the generated identifier.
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
@Table(name = "COLABORADOR_DADOS_FERIAS")
public class ColaboradorDadosFerias implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_COLABORADOR_DADOS_FERIAS, one value per insert because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COLABORADOR_DADOS_FERIAS")
    @SequenceGenerator(name = "GEN_COLABORADOR_DADOS_FERIAS", sequenceName = "GEN_COLABORADOR_DADOS_FERIAS", allocationSize = 1)
    @Column(name = "ID_COLABORADOR_DADOS_FERIAS")
    private Long identificador;

    /**
     * Lazy link to the owning Colaborador through ID_COLABORADOR. It loads on first access inside
     * an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Only the date part is stored, as with every TemporalType.DATE field here. Nothing in this
     * class checks that the end of the period falls after its start.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFimPeriodo;

    /**
     * Start of the period that dataFimPeriodo closes.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicioPeriodo;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    private Short fechado;

    /**
     * End of the time actually taken. It is stored apart from the entitlement period, and no check
     * ties the two together.
     */
    @Temporal(TemporalType.DATE)
    private Date fimGozoFerias;

    @Temporal(TemporalType.DATE)
    private Date inicioGozoFerias;

    /**
     * A Double, so fractional counts such as 1.5 can be stored.
     */
    private Double numeroFaltas;

    private Long recidoFerias;

    /**
     * Kept as a binary Double, so sums of many values may carry small rounding errors.
     */
    private Double valorFerias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public Date getDataFimPeriodo() {
        return dataFimPeriodo;
    }

    public void setDataFimPeriodo(Date dataFimPeriodo) {
        this.dataFimPeriodo = dataFimPeriodo;
    }

    public Date getDataInicioPeriodo() {
        return dataInicioPeriodo;
    }

    public void setDataInicioPeriodo(Date dataInicioPeriodo) {
        this.dataInicioPeriodo = dataInicioPeriodo;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
    }

    public Date getFimGozoFerias() {
        return fimGozoFerias;
    }

    public void setFimGozoFerias(Date fimGozoFerias) {
        this.fimGozoFerias = fimGozoFerias;
    }

    public Date getInicioGozoFerias() {
        return inicioGozoFerias;
    }

    public void setInicioGozoFerias(Date inicioGozoFerias) {
        this.inicioGozoFerias = inicioGozoFerias;
    }

    public Double getNumeroFaltas() {
        return numeroFaltas;
    }

    public void setNumeroFaltas(Double numeroFaltas) {
        this.numeroFaltas = numeroFaltas;
    }

    public Long getRecidoFerias() {
        return recidoFerias;
    }

    public void setRecidoFerias(Long recidoFerias) {
        this.recidoFerias = recidoFerias;
    }

    public Double getValorFerias() {
        return valorFerias;
    }

    public void setValorFerias(Double valorFerias) {
        this.valorFerias = valorFerias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with a null identifier equals only itself. Two saved instances are equal
        // when their ids match.
        if (!(obj instanceof ColaboradorDadosFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((ColaboradorDadosFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until an id exists, so the id should not change while the object sits in a
        // hash-based collection.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or the text "null" before the entity has one.
        return String.valueOf(identificador);
    }
}

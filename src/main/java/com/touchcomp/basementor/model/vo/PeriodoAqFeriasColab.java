/*
 * Maps one row of PERIODO_AQ_FERIAS_COLAB, a date range tied to one Colaborador with a count of
 * abono pecuniario days, a fechado flag and a vencimentoFerias text. A convenience constructor
 * fills the colaborador and the two dates; everything else, the key included, starts null and is
 * set through setters or by persisting. Identity follows the sequence key alone.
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
@Table(name = "PERIODO_AQ_FERIAS_COLAB")
public class PeriodoAqFeriasColab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERIODO_AQ_FERIAS_COLAB")
    @SequenceGenerator(name = "GEN_PERIODO_AQ_FERIAS_COLAB", sequenceName = "GEN_PERIODO_AQ_FERIAS_COLAB", allocationSize = 1)
    @Column(name = "ID_PERIODO_AQ_FERIAS_COLAB")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Both range ends are DATE columns, so only the day is kept; nothing here checks that
     * dataInicial comes before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Nullable Integer: unboxing an unset value throws NullPointerException.
     */
    private Integer diasAbonoPecuniario;

    /**
     * fechado is a nullable Short whose values this class does not interpret.
     */
    private Short fechado;

    @Column(length = 100)
    private String vencimentoFerias;

    /**
     * No-argument constructor that JPA needs to build instances when loading rows.
     */
    public PeriodoAqFeriasColab() {
    }

    /**
     * Arguments run colaborador, start, end, while the fields are declared end before start;
     * passing the dates swapped stores a reversed range without error.
     */
    public PeriodoAqFeriasColab(Colaborador colaborador, Date dataInicial, Date dataFinal) {
        this.colaborador = colaborador;
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
    }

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

    public Integer getDiasAbonoPecuniario() {
        return diasAbonoPecuniario;
    }

    public void setDiasAbonoPecuniario(Integer diasAbonoPecuniario) {
        this.diasAbonoPecuniario = diasAbonoPecuniario;
    }

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
    }

    public String getVencimentoFerias() {
        return vencimentoFerias;
    }

    public void setVencimentoFerias(String vencimentoFerias) {
        this.vencimentoFerias = vencimentoFerias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two new periods for the same colaborador and dates are not equal until saved, since a
        // null key equals only the same object.
        if (!(obj instanceof PeriodoAqFeriasColab) || identificador == null) {
            return false;
        }
        return identificador.equals(((PeriodoAqFeriasColab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or the text null before persist.
        return String.valueOf(identificador);
    }
}

/*
 * Maps one row of the SAIDA_NOTAS_SAIDA table as a JPA entity that ties a delivery date to a
 * NotaFiscalPropria. The key comes from a database sequence, and equals, hashCode and toString all
 * rest on that key alone, so two instances match only once they carry the same persisted
 * identifier.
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
@Table(name = "SAIDA_NOTAS_SAIDA")
public class SaidaNotasSaida implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider draws one sequence value per insert instead of reserving
     * a block in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SAIDA_NOTAS_SAIDA")
    @SequenceGenerator(name = "GEN_SAIDA_NOTAS_SAIDA", sequenceName = "GEN_SAIDA_NOTAS_SAIDA", allocationSize = 1)
    @Column(name = "ID_SAIDA_NOTAS_SAIDA")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day held in the Date is not
     * kept in the column.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntrega;

    /**
     * Lazy: the NotaFiscalPropria is loaded on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    @Override
    public boolean equals(Object obj) {
        // A new instance has a null identificador and so equals only itself, because the null
        // check returns false before any ids are compared.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaidaNotasSaida) || identificador == null) {
            return false;
        }
        return identificador.equals(((SaidaNotasSaida) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null, so the hash of a new instance changes
        // once the sequence assigns its key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

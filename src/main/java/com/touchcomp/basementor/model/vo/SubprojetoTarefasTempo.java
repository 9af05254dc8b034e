/*
 * Records one date range for a SubprojetoTarefas in SUBPROJETO_TAREFAS_TEMPO. Because the link is
 * many-to-one, several rows can point to the same task through the lazy ID_SUBPROJETO_TAREFAS
 * foreign key. Dates are stored as date-only values, and nothing here checks that dataInicial
 * comes before dataFinal. Identity rests on the generated identificador alone.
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
@Table(name = "SUBPROJETO_TAREFAS_TEMPO")
public class SubprojetoTarefasTempo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUBPROJETO_TAREFAS_TEMPO")
    @SequenceGenerator(name = "GEN_SUBPROJETO_TAREFAS_TEMPO", sequenceName = "GEN_SUBPROJETO_TAREFAS_TEMPO", allocationSize = 1)
    @Column(name = "ID_SUBPROJETO_TAREFAS_TEMPO")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so a time of day set on the Date is lost
     * after a save and reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Many-to-one, so one task can own many time rows; it is lazy and is loaded only when first
     * read inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBPROJETO_TAREFAS")
    private SubprojetoTarefas subprojetoTarefas;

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

    public SubprojetoTarefas getSubprojetoTarefas() {
        return subprojetoTarefas;
    }

    public void setSubprojetoTarefas(SubprojetoTarefas subprojetoTarefas) {
        this.subprojetoTarefas = subprojetoTarefas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, only the same reference is equal; a saved row with id 12 equals any
        // other instance whose id is also 12.
        if (!(obj instanceof SubprojetoTarefasTempo) || identificador == null) {
            return false;
        }
        return identificador.equals(((SubprojetoTarefasTempo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null" instead of throwing.
        return String.valueOf(identificador);
    }
}

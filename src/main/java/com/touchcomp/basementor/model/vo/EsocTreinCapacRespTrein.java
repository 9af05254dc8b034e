/*
 * Link entity in table ESOC_TREIN_CAPAC_RESP_TREIN that pairs an EsocRespTreinamento with an
 * EsocTreinamentosCapacitacoes. Rows are normally added and removed through the parent's
 * responsaveisTreinamento list, whose cascade and orphan removal act on this type. The foreign key
 * to the parent, however, is written from this side.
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
@Table(name = "ESOC_TREIN_CAPAC_RESP_TREIN")
public class EsocTreinCapacRespTrein implements InterfaceVO, Serializable {

    /**
     * Ids come from sequence GEN_ESOC_TREIN_CAPAC_RESP_TREIN, one per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_TREIN_CAPAC_RESP_TREIN")
    @SequenceGenerator(name = "GEN_ESOC_TREIN_CAPAC_RESP_TREIN", sequenceName = "GEN_ESOC_TREIN_CAPAC_RESP_TREIN", allocationSize = 1)
    @Column(name = "ID_ESOC_TREIN_CAPAC_RESP_TREIN")
    private Long identificador;

    /**
     * Lazy: the linked EsocRespTreinamento is read from column ID_PROFESSOR_RESPONSAVEL only on
     * first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROFESSOR_RESPONSAVEL")
    private EsocRespTreinamento professorResponsavel;

    /**
     * Owning side of EsocTreinamentosCapacitacoes.responsaveisTreinamento. Only this field writes
     * ID_TREINAMENTO_CAPACITACAO, so a row added to that list must also have this set to the
     * parent, or it is saved with no link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TREINAMENTO_CAPACITACAO")
    private EsocTreinamentosCapacitacoes treinamentoCapacitacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocRespTreinamento getProfessorResponsavel() {
        return professorResponsavel;
    }

    public void setProfessorResponsavel(EsocRespTreinamento professorResponsavel) {
        this.professorResponsavel = professorResponsavel;
    }

    public EsocTreinamentosCapacitacoes getTreinamentoCapacitacao() {
        return treinamentoCapacitacao;
    }

    public void setTreinamentoCapacitacao(EsocTreinamentosCapacitacoes treinamentoCapacitacao) {
        this.treinamentoCapacitacao = treinamentoCapacitacao;
    }

    /**
     * Equality is by id only, so the same pair stored twice under two ids counts as two rows.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocTreinCapacRespTrein) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocTreinCapacRespTrein) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id, or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

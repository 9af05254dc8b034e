/*
 * Maps ITEM_FECHAMENTO_PONTO_FOLHA rows, each belonging to a FechamentoPontoFolha. A row holds a
 * valor and a referencia text for one Colaborador, CentroCusto and Evento. All four links are lazy
 * many-to-one references whose foreign keys are written from these fields. The class performs no
 * calculation; equals, hashCode and toString rely on the sequence-generated identificador.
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
@Table(name = "ITEM_FECHAMENTO_PONTO_FOLHA")
public class ItemFechamentoPontoFolha implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes each persisted item consume one value of
     * GEN_ITEM_FECHAMENTO_PONTO_FOLHA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_FECHAMENTO_PONTO_FOLHA")
    @SequenceGenerator(name = "GEN_ITEM_FECHAMENTO_PONTO_FOLHA", sequenceName = "GEN_ITEM_FECHAMENTO_PONTO_FOLHA", allocationSize = 1)
    @Column(name = "ID_ITEM_FECHAMENTO_PONTO_FOLHA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * referencia is a String column of up to 100 characters in the generated schema.
     */
    @Column(length = 100)
    private String referencia;

    /**
     * Mapped to ID_TP_CALCULO_EVENTO. As with the other links, LAZY may defer loading the Evento
     * until first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_CALCULO_EVENTO")
    private Evento tpCalculoEvento;

    /**
     * A null valor stays NULL in the column, which differs from 0.0.
     */
    private Double valor;

    /**
     * A many-to-one is the owning side, so ID_FECHAMENTO_PONTO_FOLHA is set from this field. It
     * has to be assigned before saving for the row to belong to a closing.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_PONTO_FOLHA")
    private FechamentoPontoFolha fechamentoPontoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public Evento getTpCalculoEvento() {
        return tpCalculoEvento;
    }

    public void setTpCalculoEvento(Evento tpCalculoEvento) {
        this.tpCalculoEvento = tpCalculoEvento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public FechamentoPontoFolha getFechamentoPontoFolha() {
        return fechamentoPontoFolha;
    }

    public void setFechamentoPontoFolha(FechamentoPontoFolha fechamentoPontoFolha) {
        this.fechamentoPontoFolha = fechamentoPontoFolha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for null, for other types, or when the id is missing. Two items that both
        // have id 12 are equal even if their values differ.
        if (!(obj instanceof ItemFechamentoPontoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemFechamentoPontoFolha) obj).getIdentificador());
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

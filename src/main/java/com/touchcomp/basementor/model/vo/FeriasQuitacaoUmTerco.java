/*
 * JPA entity for table FERIAS_QUITACAO_UM_TERCO that stores one Double amount and links it to a
 * QuitacaoUmTercoFerias and to two FeriasColaborador rows, held in ferias and feriasAnterior. Its
 * id comes from a database sequence when the entity is persisted, and equals, hashCode and
 * toString all rest on that id alone. Saving this entity also saves the FeriasColaborador in
 * ferias, but the other two references must already be persistent.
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
@Table(name = "FERIAS_QUITACAO_UM_TERCO")
public class FeriasQuitacaoUmTerco implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FERIAS_QUITACAO_UM_TERCO")
    @SequenceGenerator(name = "GEN_FERIAS_QUITACAO_UM_TERCO", sequenceName = "GEN_FERIAS_QUITACAO_UM_TERCO", allocationSize = 1)
    @Column(name = "ID_FERIAS_QUITACAO_UM_TERCO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_FERIAS")
    private FeriasColaborador ferias;

    private Double valorUmTerco;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FERIAS_ANTERIOR")
    private com.touchcomp.basementor.model.vo.FeriasColaborador feriasAnterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_QUITACAO")
    private QuitacaoUmTercoFerias quitacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FeriasColaborador getFerias() {
        return ferias;
    }

    public void setFerias(FeriasColaborador ferias) {
        this.ferias = ferias;
    }

    public Double getValorUmTerco() {
        return valorUmTerco;
    }

    public void setValorUmTerco(Double valorUmTerco) {
        this.valorUmTerco = valorUmTerco;
    }

    public com.touchcomp.basementor.model.vo.FeriasColaborador getFeriasAnterior() {
        return feriasAnterior;
    }

    public void setFeriasAnterior(com.touchcomp.basementor.model.vo.FeriasColaborador feriasAnterior) {
        this.feriasAnterior = feriasAnterior;
    }

    public QuitacaoUmTercoFerias getQuitacao() {
        return quitacao;
    }

    public void setQuitacao(QuitacaoUmTercoFerias quitacao) {
        this.quitacao = quitacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id here returns false even when obj also has a null id, so two unsaved instances
        // are equal only when they are the same object.
        if (!(obj instanceof FeriasQuitacaoUmTerco) || identificador == null) {
            return false;
        }
        return identificador.equals(((FeriasQuitacaoUmTerco) obj).getIdentificador());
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

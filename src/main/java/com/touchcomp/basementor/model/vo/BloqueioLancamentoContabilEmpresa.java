/*
 * JPA entity for table BLOQU_LANCA_CONTA_EMPRESA that links a sequence-assigned id to one
 * CentroResultadoContFin. The table, sequence and id column names differ from the class name, so
 * native SQL must use them exactly as declared.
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
@Table(name = "BLOQU_LANCA_CONTA_EMPRESA")
public class BloqueioLancamentoContabilEmpresa implements InterfaceVO, Serializable {

    /**
     * The generator and the sequence are both named GEN_BLOQU_LANCA_CONTA_EMPRESA. With
     * allocationSize = 1, each insert takes the next value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQU_LANCA_CONTA_EMPRESA")
    @SequenceGenerator(name = "GEN_BLOQU_LANCA_CONTA_EMPRESA", sequenceName = "GEN_BLOQU_LANCA_CONTA_EMPRESA", allocationSize = 1)
    @Column(name = "ID_BLOQU_LANCA_CONTA_EMPRESA")
    private Long identificador;

    /**
     * Lazy many-to-one stored in ID_CENTRO_RESULTADO_CONT_FIN; read it inside a persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_RESULTADO_CONT_FIN")
    private CentroResultadoContFin centroResultadoContFin;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side makes the instance unequal to every other object.
        if (!(obj instanceof BloqueioLancamentoContabilEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((BloqueioLancamentoContabilEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is set, so put instances into hash sets only after saving
        // them.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

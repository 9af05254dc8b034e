/*
 * JPA entity for table FATOS_CONTABEIS pairing a HistoricoPadrao, held in a field named
 * fatoContabil with column ID_FATO_CONTABIL, with a PlanoConta. Both references are lazy
 * many-to-one links, and nothing else is stored beside the sequence id on which equals, hashCode
 * and toString rest.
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
@Table(name = "FATOS_CONTABEIS")
public class FatosContabeis implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FATOS_CONTABEIS")
    @SequenceGenerator(name = "GEN_FATOS_CONTABEIS", sequenceName = "GEN_FATOS_CONTABEIS", allocationSize = 1)
    @Column(name = "ID_FATOS_CONTABEIS")
    private Long identificador;

    /**
     * The field type is HistoricoPadrao although the field and column names differ from it; JPQL
     * paths must use fatoContabil.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FATO_CONTABIL")
    private HistoricoPadrao fatoContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public HistoricoPadrao getFatoContabil() {
        return fatoContabil;
    }

    public void setFatoContabil(HistoricoPadrao fatoContabil) {
        this.fatoContabil = fatoContabil;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null id: equal only to itself. Otherwise ids are compared with Long.equals, so 10 and 10
        // give true without looking at fatoContabil or planoConta.
        if (!(obj instanceof FatosContabeis) || identificador == null) {
            return false;
        }
        return identificador.equals(((FatosContabeis) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash, so the value shifts on the first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

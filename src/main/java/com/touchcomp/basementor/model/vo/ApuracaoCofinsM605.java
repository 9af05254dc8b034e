/*
 * Maps one row of the APURACAO_COFINS_M605 table as a JPA entity that holds a debit value and a
 * many-to-one link to an ApuracaoCofinsM600 parent. The id comes from a database sequence, and
 * equals, hashCode and toString all depend on that id alone.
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
@Table(name = "APURACAO_COFINS_M605")
public class ApuracaoCofinsM605 implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, each persisted row draws exactly one value from the sequence, so
     * the id stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_COFINS_M605")
    @SequenceGenerator(name = "GEN_APURACAO_COFINS_M605", sequenceName = "GEN_APURACAO_COFINS_M605", allocationSize = 1)
    @Column(name = "ID_APURACAO_COFINS_M605")
    private Long identificador;

    private Double valorDebito;

    /**
     * The ID_APURACAO_COFINS_M600 foreign key lives in this table, so this field sets the link.
     * LAZY fetch means the parent may be read only when it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_COFINS_M600")
    private ApuracaoCofinsM600 apuracaoCofinsM600;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public ApuracaoCofinsM600 getApuracaoCofinsM600() {
        return apuracaoCofinsM600;
    }

    public void setApuracaoCofinsM600(ApuracaoCofinsM600 apuracaoCofinsM600) {
        this.apuracaoCofinsM600 = apuracaoCofinsM600;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances with a null id are equal only when they are the same object. A null
        // argument fails the instanceof test and returns false.
        if (!(obj instanceof ApuracaoCofinsM605) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoCofinsM605) obj).getIdentificador());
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

/*
 * Stores rows of table BICO_BOMBA_COMBUSTIVEL, each holding a lazily loaded GradeCor link and a
 * sequential number. Equality and hashing are based on the id.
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
@Table(name = "BICO_BOMBA_COMBUSTIVEL")
public class BicoBombaCombustivel implements InterfaceVO, Serializable {

    /**
     * One id per insert from sequence GEN_BICO_BOMBA_COMBUSTIVEL; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BICO_BOMBA_COMBUSTIVEL")
    @SequenceGenerator(name = "GEN_BICO_BOMBA_COMBUSTIVEL", sequenceName = "GEN_BICO_BOMBA_COMBUSTIVEL", allocationSize = 1)
    @Column(name = "ID_BICO_BOMBA_COMBUSTIVEL")
    private Long identificador;

    /**
     * Lazy link stored in ID_GRADE_COR, read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * Equal for the same reference or a matching non-null id; unsaved instances match only
     * themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BicoBombaCombustivel) || identificador == null) {
            return false;
        }
        return identificador.equals(((BicoBombaCombustivel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    private Integer numeroSequencial;

    public Integer getNumeroSequencial() {
        return numeroSequencial;
    }

    public void setNumeroSequencial(Integer numeroSequencial) {
        this.numeroSequencial = numeroSequencial;
    }
}

/*
 * Maps the BASE_INSS_ESCALONADA table as a JPA entity that holds a rate, a base, a value, an
 * origin text and a lazy link to FeriasColaborador, under a sequence-assigned key. The class
 * computes nothing from the rate and base; callers fill all three numbers. Equality, hashing and
 * the string form use only the key.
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
@Table(name = "BASE_INSS_ESCALONADA")
public class BaseInssEscalonada implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BASE_INSS_ESCALONADA")
    @SequenceGenerator(name = "GEN_BASE_INSS_ESCALONADA", sequenceName = "GEN_BASE_INSS_ESCALONADA", allocationSize = 1)
    @Column(name = "ID_BASE_INSS_ESCALONADA")
    private Long identificador;

    private Double aliquota;

    private Double baseInss;

    @Column(length = 100)
    private String origem;

    private Double valor;

    /**
     * The field is named ferias, but the join column is given explicitly as ID_FERIAS. It loads
     * lazily, so the referenced record is read on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FERIAS")
    private FeriasColaborador ferias;

    /**
     * JPA needs a no-argument constructor to build instances when loading rows; removing it breaks
     * loading.
     */
    public BaseInssEscalonada() {
    }

    /**
     * Sets only origem; the numbers, the link and the key stay null until set or persisted.
     */
    public BaseInssEscalonada(String origem) {
        this.origem = origem;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Double getBaseInss() {
        return baseInss;
    }

    public void setBaseInss(Double baseInss) {
        this.baseInss = baseInss;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public FeriasColaborador getFerias() {
        return ferias;
    }

    public void setFerias(FeriasColaborador ferias) {
        this.ferias = ferias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseInssEscalonada) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaseInssEscalonada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the key as text, or "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}

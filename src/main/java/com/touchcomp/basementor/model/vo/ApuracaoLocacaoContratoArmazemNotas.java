/*
 * JPA entity for one row of notes under an ApuracaoLocacaoContratoArmazem, storing a data,
 * numeroNota, serie and quantidadeSaldo and linking to the parent through a lazy many-to-one join
 * column. The class only stores values and computes nothing from them. Its identity comes from a
 * database sequence. equals, hashCode and toString all use that identificador alone, so two
 * distinct instances compare equal only after both carry the same persisted id.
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

/**
 * Rows live in APUR_LOCA_CONTR_ARMAZ_NOTAS. A many-to-one is always the owning side, so setting
 * apuracaoLocacaoContratoArmazem is what writes ID_APURA_LOCACAO_CONTR_ARMAZEM for this row.
 */
@Entity
@Table(name = "APUR_LOCA_CONTR_ARMAZ_NOTAS")
public class ApuracaoLocacaoContratoArmazemNotas implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1 the provider takes each new id straight from the database sequence
     * rather than handing out a cached block. identificador stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APUR_LOCA_CONTR_ARMAZ_NOTAS")
    @SequenceGenerator(name = "GEN_APUR_LOCA_CONTR_ARMAZ_NOTAS", sequenceName = "GEN_APUR_LOCA_CONTR_ARMAZ_NOTAS", allocationSize = 1)
    @Column(name = "ID_APUR_LOCA_CONTR_ARMAZ_NOTAS")
    private Long identificador;

    /**
     * LAZY lets the provider defer loading the parent until first access, which then needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURA_LOCACAO_CONTR_ARMAZEM")
    private ApuracaoLocacaoContratoArmazem apuracaoLocacaoContratoArmazem;

    @Temporal(TemporalType.DATE)
    private Date data;

    private Integer numeroNota;

    private Double quantidadeSaldo;

    /**
     * The length of 100 shapes only the column definition; the setter does not check the length of
     * the string it stores.
     */
    @Column(length = 100)
    private String serie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoLocacaoContratoArmazem getApuracaoLocacaoContratoArmazem() {
        return apuracaoLocacaoContratoArmazem;
    }

    public void setApuracaoLocacaoContratoArmazem(ApuracaoLocacaoContratoArmazem apuracaoLocacaoContratoArmazem) {
        this.apuracaoLocacaoContratoArmazem = apuracaoLocacaoContratoArmazem;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Double getQuantidadeSaldo() {
        return quantidadeSaldo;
    }

    public void setQuantidadeSaldo(Double quantidadeSaldo) {
        this.quantidadeSaldo = quantidadeSaldo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference counts as equal even before an id exists. Otherwise an instance with
        // a null identificador equals nothing else.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoLocacaoContratoArmazemNotas) || identificador == null) {
            return false;
        }
        // Reads the other side's id through its getter, so a subclass that supplies the id from
        // the getter still compares by value.
        return identificador.equals(((ApuracaoLocacaoContratoArmazemNotas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long's hash afterwards, matching equals;
        // the value changes when the entity is first persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null Long goes through the Object overload of String.valueOf, so an unsaved instance
        // prints the text "null".
        return String.valueOf(identificador);
    }
}

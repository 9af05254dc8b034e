/*
 * Maps one row of AVALIADOR_EXP_CONST_VAR: a named entry linked to an AvaliadorExpressoes through
 * ID_AVALIADOR_EXPRESSOES. It stores class and field names as text, along with descriptions of
 * each, and two Short codes, tipo and origem. The class and field values are plain strings;
 * nothing in this file resolves or checks them. Equality uses the sequence id, while toString
 * returns nome.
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
@Table(name = "AVALIADOR_EXP_CONST_VAR")
public class AvaliadorExpConstVar implements InterfaceVO, Serializable {

    /**
     * Field access and one sequence value per insert, as set by the annotations here.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AVALIADOR_EXP_CONST_VAR")
    @SequenceGenerator(name = "GEN_AVALIADOR_EXP_CONST_VAR", sequenceName = "GEN_AVALIADOR_EXP_CONST_VAR", allocationSize = 1)
    @Column(name = "ID_AVALIADOR_EXP_CONST_VAR")
    private Long identificador;

    @Column(length = 100)
    private String descField;

    /**
     * Up to 250 characters; this is the value toString shows.
     */
    @Column(length = 250)
    private String nome;

    /**
     * Nullable wrapper, so an unset code reads as null, not 0; the same holds for origem.
     */
    private Short tipo;

    /**
     * This side owns the link, and the AvaliadorExpressoes is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
    private AvaliadorExpressoes avaliadorExpressoes;

    /**
     * Holds a class name as text of up to 100 characters; no class lookup happens in this file.
     */
    @Column(length = 100)
    private String clazz;

    @Column(length = 100)
    private String descClazz;

    @Column(length = 100)
    private String field;

    private Short origem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescField() {
        return descField;
    }

    public void setDescField(String descField) {
        this.descField = descField;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getDescClazz() {
        return descClazz;
    }

    public void setDescClazz(String descClazz) {
        this.descClazz = descClazz;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public Short getOrigem() {
        return origem;
    }

    public void setOrigem(Short origem) {
        this.origem = origem;
    }

    /**
     * Equality rests on the id alone, so two entries with the same nome but different ids are not
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvaliadorExpConstVar) || identificador == null) {
            return false;
        }
        return identificador.equals(((AvaliadorExpConstVar) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals; a null id gives 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome, which is null if it is unset.
        return nome;
    }
}

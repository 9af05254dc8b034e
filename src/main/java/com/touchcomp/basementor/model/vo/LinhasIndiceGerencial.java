/*
 * Maps one row of LINHAS_INDICE_GERENCIAL as a JPA entity with a description, a large-object
 * expression, two Double values, an Integer negrito and a lazy link to one IndiceGerencial. Values
 * are stored as set, with no checks in this class. Equality and hashing follow the
 * sequence-generated identificador, and toString returns descricao, which is null when unset.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LINHAS_INDICE_GERENCIAL")
public class LinhasIndiceGerencial implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take exactly one value from GEN_LINHAS_INDICE_GERENCIAL.
     * The key stays null until persist runs.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LINHAS_INDICE_GERENCIAL")
    @SequenceGenerator(name = "GEN_LINHAS_INDICE_GERENCIAL", sequenceName = "GEN_LINHAS_INDICE_GERENCIAL", allocationSize = 1)
    @Column(name = "ID_LINHAS_INDICE_GERENCIAL")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @Lob
    private String expressao;

    /**
     * indice and informaValor are Double here, while LinhasIndiceEconomico declares fields of the
     * same names as Integer. Code that copies values between the two must convert them.
     */
    private Double indice;

    private Double informaValor;

    private Integer negrito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getExpressao() {
        return expressao;
    }

    public void setExpressao(String expressao) {
        this.expressao = expressao;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public Double getInformaValor() {
        return informaValor;
    }

    public void setInformaValor(Double informaValor) {
        this.informaValor = informaValor;
    }

    public Integer getNegrito() {
        return negrito;
    }

    public void setNegrito(Integer negrito) {
        this.negrito = negrito;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, whose key is null, equals only itself. Two different new lines
        // never match each other.
        if (!(obj instanceof LinhasIndiceGerencial) || identificador == null) {
            return false;
        }
        return identificador.equals(((LinhasIndiceGerencial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // This is 0 until a key is assigned and the key's hash after that, so the value changes at
        // persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }

    /**
     * These annotations are written fully qualified because ManyToOne, FetchType and JoinColumn
     * are not imported in this file. The IndiceGerencial is fetched lazily through
     * ID_INDICE_GERENCIAL, so reading it needs an open persistence context.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_INDICE_GERENCIAL")
    private IndiceGerencial indiceGerencial;

    public IndiceGerencial getIndiceGerencial() {
        return indiceGerencial;
    }

    public void setIndiceGerencial(IndiceGerencial indiceGerencial) {
        this.indiceGerencial = indiceGerencial;
    }
}

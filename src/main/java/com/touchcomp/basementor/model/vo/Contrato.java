/*
 * Maps one row of the CONTRATO table: a generated numeric key, a large text body in conteudo and a
 * padrao string sized at 100 characters. Equality, hashing and the text form all rest on the key
 * alone, so two instances match when they stand for the same database row, whatever their content.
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
@Table(name = "CONTRATO")
public class Contrato implements InterfaceVO, Serializable {

    /**
     * Each insert takes the next value from the GEN_CONTRATO sequence; allocationSize 1 reserves
     * no block of keys ahead, so every new row costs one sequence call and keys have no gaps from
     * unused blocks.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTRATO")
    @SequenceGenerator(name = "GEN_CONTRATO", sequenceName = "GEN_CONTRATO", allocationSize = 1)
    @Column(name = "ID_CONTRATO")
    private Long identificador;

    @Lob
    private String conteudo;

    @Column(length = 100)
    private String padrao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public String getPadrao() {
        return padrao;
    }

    public void setPadrao(String padrao) {
        this.padrao = padrao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Contrato) || identificador == null) {
            return false;
        }
        return identificador.equals(((Contrato) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null key, so all unsaved instances share one hash until the
     * sequence fills identificador.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps the BALANCA_RODOVIARIO table as a JPA entity that stores six text settings and three Double
 * values under a sequence-assigned key. Nothing in this class parses, validates or combines the
 * values; it only holds them for the persistence provider and for callers. Equality and the string
 * form use only the key.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BALANCA_RODOVIARIO")
public class BalancaRodoviario implements InterfaceVO, Serializable {

    /**
     * Each insert takes one sequence value (allocationSize 1), and the key is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BALANCA_RODOVIARIO")
    @SequenceGenerator(name = "GEN_BALANCA_RODOVIARIO", sequenceName = "GEN_BALANCA_RODOVIARIO", allocationSize = 1)
    @Column(name = "ID_BALANCA_RODOVIARIO")
    private Long identificador;

    /**
     * bitsDados, bitsParada, bitsSegundo, paridade and porta are kept as text up to 100
     * characters, not as numbers, so whoever reads them must convert and handle null or malformed
     * values.
     */
    @Column(length = 100)
    private String bitsDados;

    @Column(length = 100)
    private String bitsParada;

    @Column(length = 100)
    private String bitsSegundo;

    /**
     * fatorConversao is nullable and has no default, so code that multiplies by it must handle
     * null.
     */
    private Double fatorConversao;

    @Column(length = 100)
    private String paridade;

    @Column(length = 100)
    private String porta;

    /**
     * The two positions are Doubles with no check here that the final one is at or after the
     * initial one.
     */
    private Double posicaoPesoFinal;

    private Double posicaoPesoInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getBitsDados() {
        return bitsDados;
    }

    public void setBitsDados(String bitsDados) {
        this.bitsDados = bitsDados;
    }

    public String getBitsParada() {
        return bitsParada;
    }

    public void setBitsParada(String bitsParada) {
        this.bitsParada = bitsParada;
    }

    public String getBitsSegundo() {
        return bitsSegundo;
    }

    public void setBitsSegundo(String bitsSegundo) {
        this.bitsSegundo = bitsSegundo;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public String getParidade() {
        return paridade;
    }

    public void setParidade(String paridade) {
        this.paridade = paridade;
    }

    public String getPorta() {
        return porta;
    }

    public void setPorta(String porta) {
        this.porta = porta;
    }

    public Double getPosicaoPesoFinal() {
        return posicaoPesoFinal;
    }

    public void setPosicaoPesoFinal(Double posicaoPesoFinal) {
        this.posicaoPesoFinal = posicaoPesoFinal;
    }

    public Double getPosicaoPesoInicial() {
        return posicaoPesoInicial;
    }

    public void setPosicaoPesoInicial(Double posicaoPesoInicial) {
        this.posicaoPesoInicial = posicaoPesoInicial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null key equals only itself. The key is compared through the
        // other object's getter, so a proxy still reports its value.
        if (!(obj instanceof BalancaRodoviario) || identificador == null) {
            return false;
        }
        return identificador.equals(((BalancaRodoviario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text "null" while the entity is unsaved.
        return String.valueOf(identificador);
    }
}

/*
 * Maps MOTORISTA rows: a Double percProdMotorista, a lazily loaded Pessoa, a text of up to 100
 * characters and a Short motoristaProprio, with a sequence-generated identifier. Equality, hashing
 * and toString rest on the identifier, not on the person or the text.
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
@Table(name = "MOTORISTA")
public class Motorista implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOTORISTA")
    @SequenceGenerator(name = "GEN_MOTORISTA", sequenceName = "GEN_MOTORISTA", allocationSize = 1)
    @Column(name = "ID_MOTORISTA")
    private Long identificador;

    private Double percProdMotorista;

    /**
     * getPessoa may return an uninitialized proxy; the ID_PESSOA row is read when its data is
     * first used, which needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * length 100 sizes the column the schema generator builds; nothing in this class checks the
     * length of the text.
     */
    @Column(length = 100)
    private String text;

    /**
     * Stored as a Short; the class gives its values no meaning or check.
     */
    private Short motoristaProprio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercProdMotorista() {
        return percProdMotorista;
    }

    public void setPercProdMotorista(Double percProdMotorista) {
        this.percProdMotorista = percProdMotorista;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Short getMotoristaProprio() {
        return motoristaProprio;
    }

    public void setMotoristaProprio(Short motoristaProprio) {
        this.motoristaProprio = motoristaProprio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A Motorista not yet saved has a null identifier and equals only itself; saved ones
        // compare by identifier, even when loaded in different sessions.
        if (!(obj instanceof Motorista) || identificador == null) {
            return false;
        }
        return identificador.equals(((Motorista) obj).getIdentificador());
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

/*
 * Maps a TELEFONE_PESSOA row holding a telefone string, a description and a Short enviarSMS flag,
 * linked to one Complemento through ID_COMPLEMENTO. Identity is the sequence key, and the text
 * form is the description.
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
@Table(name = "TELEFONE_PESSOA")
public class TelefonePessoa implements InterfaceVO, Serializable {

    /**
     * Keys come from GEN_TELEFONE_PESSOA one value per insert, and stay null until the row is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TELEFONE_PESSOA")
    @SequenceGenerator(name = "GEN_TELEFONE_PESSOA", sequenceName = "GEN_TELEFONE_PESSOA", allocationSize = 1)
    @Column(name = "ID_TELEFONE_PESSOA")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * A nullable Short, so unboxing it into a primitive throws NullPointerException when it is
     * unset.
     */
    private Short enviarSMS;

    @Column(length = 100)
    private String telefone;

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

    public Short getEnviarSMS() {
        return enviarSMS;
    }

    public void setEnviarSMS(Short enviarSMS) {
        this.enviarSMS = enviarSMS;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only a non-null key can match, so two unsaved rows with the same telefone are unequal.
        if (!(obj instanceof TelefonePessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((TelefonePessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 before persisting and the key's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description directly, and null when none was set.
        return descricao;
    }

    /**
     * Declared after the methods but mapped like any field. It owns the ID_COMPLEMENTO column, and
     * the Complemento is loaded lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPLEMENTO")
    private Complemento complemento;

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }
}

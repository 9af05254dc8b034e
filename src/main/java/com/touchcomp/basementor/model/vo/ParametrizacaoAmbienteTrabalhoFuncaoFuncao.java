/*
 * Maps a row of PARA_AMBI_TRABA_FUNCA_FUNCA that holds a generated key and a lazy many-to-one
 * reference to a Funcao. Identity, hashing and the text form are derived from the key alone.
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
@Table(name = "PARA_AMBI_TRABA_FUNCA_FUNCA")
public class ParametrizacaoAmbienteTrabalhoFuncaoFuncao implements InterfaceVO, Serializable {

    /**
     * The key is drawn from GEN_PARA_AMBI_TRABA_FUNCA_FUNCA one value at a time, because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_AMBI_TRABA_FUNCA_FUNCA")
    @SequenceGenerator(name = "GEN_PARA_AMBI_TRABA_FUNCA_FUNCA", sequenceName = "GEN_PARA_AMBI_TRABA_FUNCA_FUNCA", allocationSize = 1)
    @Column(name = "ID_PARA_AMBI_TRABA_FUNCA_FUNCA")
    private Long identificador;

    /**
     * Several rows may share one Funcao, which is read through ID_FUNCAO only when accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    /**
     * Returns false for any other object while the key is null, and otherwise compares the keys by
     * value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoFuncao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoFuncao) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null key and the Long hash otherwise.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, or "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

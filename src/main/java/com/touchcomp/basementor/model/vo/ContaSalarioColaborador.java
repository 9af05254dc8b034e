/*
 * Maps a row of table CONTA_SALARIO_COLABORADOR to a JPA entity holding agencia, contaCorrente and
 * their dv fields as text of up to 100 characters. It also holds a lazily loaded
 * InstituicaoValores and Pessoa, a Short ativo and a Boolean empty. The accessors copy values
 * without validation, and equals, hashCode and toString depend only on the key from sequence
 * GEN_CONTA_SALARIO_COLABORADOR.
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
@Table(name = "CONTA_SALARIO_COLABORADOR")
public class ContaSalarioColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTA_SALARIO_COLABORADOR")
    @SequenceGenerator(name = "GEN_CONTA_SALARIO_COLABORADOR", sequenceName = "GEN_CONTA_SALARIO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_CONTA_SALARIO_COLABORADOR")
    private Long identificador;

    /**
     * Kept as text, so leading zeros and non-digit characters survive. Nothing here checks the
     * format.
     */
    @Column(length = 100)
    private String agencia;

    private Short ativo;

    @Column(length = 100)
    private String contaCorrente;

    @Column(length = 100)
    private String dvAgencia;

    @Column(length = 100)
    private String dvContaCorrente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INSTITUICAO_VALOR")
    private InstituicaoValores instituicaoValor;

    /**
     * A Boolean wrapper, so it can be null as well as true or false. A caller that unboxes it, for
     * example in an if condition, throws NullPointerException when it is null.
     */
    private Boolean empty;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getContaCorrente() {
        return contaCorrente;
    }

    public void setContaCorrente(String contaCorrente) {
        this.contaCorrente = contaCorrente;
    }

    public String getDvAgencia() {
        return dvAgencia;
    }

    public void setDvAgencia(String dvAgencia) {
        this.dvAgencia = dvAgencia;
    }

    public String getDvContaCorrente() {
        return dvContaCorrente;
    }

    public void setDvContaCorrente(String dvContaCorrente) {
        this.dvContaCorrente = dvContaCorrente;
    }

    public InstituicaoValores getInstituicaoValor() {
        return instituicaoValor;
    }

    public void setInstituicaoValor(InstituicaoValores instituicaoValor) {
        this.instituicaoValor = instituicaoValor;
    }

    /**
     * Returns the same field as getEmpty below, so the two accessors can never disagree.
     */
    public Boolean isEmpty() {
        return empty;
    }

    public Boolean getEmpty() {
        return empty;
    }

    public void setEmpty(Boolean empty) {
        this.empty = empty;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects any object that is not a ContaSalarioColaborador, and any comparison made while
        // this record has no key. Two unsaved copies with identical agencia and contaCorrente are
        // therefore still unequal.
        if (!(obj instanceof ContaSalarioColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ContaSalarioColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the key, none of the agencia or conta fields.
        return String.valueOf(identificador);
    }
}

/*
 * Maps EMAIL_PESSOA: an e-mail address with a description, a lazy link to a Complemento, an ativo
 * flag and six enviarDados flags, all nullable Shorts. Equality and hashing follow the sequence
 * identifier, while toString returns the description. The flags are independent columns, and this
 * class neither derives one from another nor gives their values a meaning.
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
@Table(name = "EMAIL_PESSOA")
public class EmailPessoa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMAIL_PESSOA")
    @SequenceGenerator(name = "GEN_EMAIL_PESSOA", sequenceName = "GEN_EMAIL_PESSOA", allocationSize = 1)
    @Column(name = "ID_EMAIL_PESSOA")
    private Long identificador;

    /**
     * This flag has no default here, so a new instance starts with null until a value is set.
     */
    private Short ativo;

    /**
     * The Complemento is read lazily on first access, and ID_COMPLEMENTO stores only its key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPLEMENTO")
    private Complemento complemento;

    @Column(length = 250)
    private String descricao;

    /**
     * The address may hold up to 300 characters, more than the 250 allowed for descricao, and no
     * format check is made.
     */
    @Column(length = 300)
    private String email;

    /**
     * Each enviarDados field maps to a column named after the field by JPA default. Each is read
     * and written on its own, and a null is stored as null rather than as a false-like value.
     */
    private Short enviarDadosCotacao;

    private Short enviarDadosCte;

    private Short enviarDadosFinanceiro;

    private Short enviarDadosMdfe;

    private Short enviarDadosNfe;

    private Short enviarDadosRelacionamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Short getEnviarDadosCotacao() {
        return enviarDadosCotacao;
    }

    public void setEnviarDadosCotacao(Short enviarDadosCotacao) {
        this.enviarDadosCotacao = enviarDadosCotacao;
    }

    public Short getEnviarDadosCte() {
        return enviarDadosCte;
    }

    public void setEnviarDadosCte(Short enviarDadosCte) {
        this.enviarDadosCte = enviarDadosCte;
    }

    public Short getEnviarDadosFinanceiro() {
        return enviarDadosFinanceiro;
    }

    public void setEnviarDadosFinanceiro(Short enviarDadosFinanceiro) {
        this.enviarDadosFinanceiro = enviarDadosFinanceiro;
    }

    public Short getEnviarDadosMdfe() {
        return enviarDadosMdfe;
    }

    public void setEnviarDadosMdfe(Short enviarDadosMdfe) {
        this.enviarDadosMdfe = enviarDadosMdfe;
    }

    public Short getEnviarDadosNfe() {
        return enviarDadosNfe;
    }

    public void setEnviarDadosNfe(Short enviarDadosNfe) {
        this.enviarDadosNfe = enviarDadosNfe;
    }

    public Short getEnviarDadosRelacionamento() {
        return enviarDadosRelacionamento;
    }

    public void setEnviarDadosRelacionamento(Short enviarDadosRelacionamento) {
        this.enviarDadosRelacionamento = enviarDadosRelacionamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes every other object unequal. Otherwise only the identifiers are
        // compared, so two entries with the same address but different identifiers differ.
        if (!(obj instanceof EmailPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmailPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This returns descricao itself, so the result is a null reference when no description was
        // set. The entities that go through String.valueOf instead return the text "null".
        return descricao;
    }
}

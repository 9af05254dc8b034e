/*
 * Maps a SECF_ASSINANTE_ARQ row holding nome, cpf, crc, email and telefone strings, plus lazy
 * links to a FuncaoAssinanteSped and a SpedEcf. No format checks are made on any string; values
 * are stored as given. The entity prints as its nome and is identified only by its sequence key.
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
@Table(name = "SECF_ASSINANTE_ARQ")
public class SecfAssinanteArq implements InterfaceVO, Serializable {

    /**
     * allocationSize 1: each insert takes one value from GEN_SECF_ASSINANTE_ARQ.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_ASSINANTE_ARQ")
    @SequenceGenerator(name = "GEN_SECF_ASSINANTE_ARQ", sequenceName = "GEN_SECF_ASSINANTE_ARQ", allocationSize = 1)
    @Column(name = "ID_SECF_ASSINANTE_ARQ")
    private Long identificador;

    /**
     * cpf and crc are free text of up to 100 characters, so any punctuation or leading zeros are
     * kept exactly as set.
     */
    @Column(length = 100)
    private String cpf;

    @Column(length = 100)
    private String crc;

    @Column(length = 250)
    private String email;

    /**
     * Lazy: the FuncaoAssinanteSped is read only when first accessed, inside an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO_ASSINANTE_SPED_ECF")
    private FuncaoAssinanteSped funcaoAssinanteSpedEcf;

    @Column(length = 250)
    private String nome;

    @Column(length = 100)
    private String telefone;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public FuncaoAssinanteSped getFuncaoAssinanteSpedEcf() {
        return funcaoAssinanteSpedEcf;
    }

    public void setFuncaoAssinanteSpedEcf(FuncaoAssinanteSped funcaoAssinanteSpedEcf) {
        this.funcaoAssinanteSpedEcf = funcaoAssinanteSpedEcf;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    @Override
    public boolean equals(Object obj) {
        // A null identificador makes this false for any other object, so new instances match only
        // themselves.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfAssinanteArq) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfAssinanteArq) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome directly, null if unset; unlike equals, the text does not depend on the id,
        // so two rows with the same nome print alike.
        return nome;
    }

    /**
     * Fully qualified annotations, but mapped like the other lazy many-to-one link; each row
     * refers to at most one SpedEcf through ID_SPED_ECF.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_SPED_ECF")
    private SpedEcf spedEcf;

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }
}

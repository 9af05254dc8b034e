/*
 * Maps REL_PESSOA_CONTATO_TREIN, a join row between a RelPessoaContato and a
 * TreinamentoContSistemas, keyed by its own sequence. Identity, hashing and text output use only
 * that key.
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
@Table(name = "REL_PESSOA_CONTATO_TREIN")
public class RelPessoaContatoTreinamento implements InterfaceVO, Serializable {

    /**
     * Uses one sequence fetch per insert, and the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REL_PESSOA_CONTATO_TREIN")
    @SequenceGenerator(name = "GEN_REL_PESSOA_CONTATO_TREIN", sequenceName = "GEN_REL_PESSOA_CONTATO_TREIN", allocationSize = 1)
    @Column(name = "ID_REL_PESSOA_CONTATO_TREIN")
    private Long identificador;

    /**
     * Joined through ID_REL_PESSOA rather than ID_REL_PESSOA_CONTATO as in the sibling entities,
     * and the field is named relPessoa. JPQL queries must use this field name, not the column
     * name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA")
    private RelPessoaContato relPessoa;

    /**
     * Lazy like relPessoa, so the referenced TreinamentoContSistemas is loaded only when first
     * used inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TREINAMENTO")
    private TreinamentoContSistemas treinamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RelPessoaContato getRelPessoa() {
        return relPessoa;
    }

    public void setRelPessoa(RelPessoaContato relPessoa) {
        this.relPessoa = relPessoa;
    }

    public TreinamentoContSistemas getTreinamento() {
        return treinamento;
    }

    public void setTreinamento(TreinamentoContSistemas treinamento) {
        this.treinamento = treinamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for a null key unless obj is this very instance. Two saved rows with equal
        // keys are equal even if their references differ in memory.
        if (!(obj instanceof RelPessoaContatoTreinamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelPessoaContatoTreinamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until a key exists, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved row; otherwise it returns the key's digits, for example
        // "7".
        return String.valueOf(identificador);
    }
}

/*
 * Stores one identification code with its TipoIdentContAcesso for a PessoaContAcesso, in table
 * PESSOA_INDENT_CONT_ACESSO. This side owns the foreign key that PessoaContAcesso.identificacoes
 * is mapped by. The caller must therefore keep the parent's list and this pessoa field in step.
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
@Table(name = "PESSOA_INDENT_CONT_ACESSO")
public class PessoaIndentContAcesso implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PESSOA_INDENT_CONT_ACESSO")
    @SequenceGenerator(name = "GEN_PESSOA_INDENT_CONT_ACESSO", sequenceName = "GEN_PESSOA_INDENT_CONT_ACESSO", allocationSize = 1)
    @Column(name = "ID_PESSOA_INDENT_CONT_ACESSO")
    private Long identificador;

    /**
     * The mapped column length is 100, and nothing here checks the length before the value is
     * saved.
     */
    @Column(length = 100)
    private String codigoIdentificacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_IDENTIFICACAO")
    private TipoIdentContAcesso tipoIdentificacao;

    /**
     * The parent's identificacoes list is mapped by this field name, so renaming the field
     * requires changing that mappedBy too. The ID_PESSOA column here refers to a PessoaContAcesso
     * row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private PessoaContAcesso pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoIdentificacao() {
        return codigoIdentificacao;
    }

    public void setCodigoIdentificacao(String codigoIdentificacao) {
        this.codigoIdentificacao = codigoIdentificacao;
    }

    public TipoIdentContAcesso getTipoIdentificacao() {
        return tipoIdentificacao;
    }

    public void setTipoIdentificacao(TipoIdentContAcesso tipoIdentificacao) {
        this.tipoIdentificacao = tipoIdentificacao;
    }

    public PessoaContAcesso getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaContAcesso pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PessoaIndentContAcesso) || identificador == null) {
            // A null id matches only the same instance; equal non-null ids, e.g. 8 and 8, give
            // true.
            return false;
        }
        return identificador.equals(((PessoaIndentContAcesso) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Unsaved records print as "null".
        return String.valueOf(identificador);
    }
}

/*
 * Groups the identifications of one Pessoa under a TipoPessoaContAcesso in table
 * PESSOA_CONT_ACESSO. Its PessoaIndentContAcesso children point back through their pessoa field,
 * which holds the foreign key. Those children are saved, merged and deleted along with this
 * record. Equality and hashing use only the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PESSOA_CONT_ACESSO")
public class PessoaContAcesso implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PESSOA_CONT_ACESSO")
    @SequenceGenerator(name = "GEN_PESSOA_CONT_ACESSO", sequenceName = "GEN_PESSOA_CONT_ACESSO", allocationSize = 1)
    @Column(name = "ID_PESSOA_CONT_ACESSO")
    private Long identificador;

    /**
     * The child's pessoa field, typed PessoaContAcesso, owns the link. Each added
     * PessoaIndentContAcesso must therefore get setPessoa(this), or its row keeps no parent.
     * Removing an element from the list deletes its row on flush, and the list starts empty rather
     * than null.
     */
    @OneToMany(mappedBy = "pessoa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PessoaIndentContAcesso> identificacoes = new ArrayList<>();

    /**
     * Lazy reference to the Pessoa this record belongs to; this table holds its ID_PESSOA column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PESSOA_CONT_ACESSO")
    private TipoPessoaContAcesso tipoPessoaContAcesso;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<PessoaIndentContAcesso> getIdentificacoes() {
        return identificacoes;
    }

    public void setIdentificacoes(List<PessoaIndentContAcesso> identificacoes) {
        this.identificacoes = identificacoes;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public TipoPessoaContAcesso getTipoPessoaContAcesso() {
        return tipoPessoaContAcesso;
    }

    public void setTipoPessoaContAcesso(TipoPessoaContAcesso tipoPessoaContAcesso) {
        this.tipoPessoaContAcesso = tipoPessoaContAcesso;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Example: two instances with id 3 are equal, while an instance with a null id matches
        // only itself.
        if (!(obj instanceof PessoaContAcesso) || identificador == null) {
            return false;
        }
        return identificador.equals(((PessoaContAcesso) obj).getIdentificador());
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

/*
 * Maps one row of REL_PESS_CONT_SUB_PROJ_TARE, which links a RelPessoaContato to a
 * SubprojetoTarefas through two foreign keys and has its own sequence-generated key. Equality,
 * hashing and the text form all rest on that key alone. Instances are therefore compared by
 * database identity, not by the pair of rows they link.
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
@Table(name = "REL_PESS_CONT_SUB_PROJ_TARE")
public class RelPessoaContatoSubProjetoTarefas implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider take a fresh value from the database sequence for each
     * insert, so the key stays null until the entity is persisted or flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REL_PESS_CONT_SUB_PROJ_TARE")
    @SequenceGenerator(name = "GEN_REL_PESS_CONT_SUB_PROJ_TARE", sequenceName = "GEN_REL_PESS_CONT_SUB_PROJ_TARE", allocationSize = 1)
    @Column(name = "ID_REL_PESS_CONT_SUB_PROJ_TARE")
    private Long identificador;

    /**
     * Lazy: the provider may return an uninitialised proxy that loads on first use, so reading it
     * after the persistence context has closed can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA_CONTATO")
    private RelPessoaContato relPessoaContato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_PROJETO_TAREFA")
    private SubprojetoTarefas subProjetoTarefa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public SubprojetoTarefas getSubProjetoTarefa() {
        return subProjetoTarefa;
    }

    public void setSubProjetoTarefa(SubprojetoTarefas subProjetoTarefa) {
        this.subProjetoTarefa = subProjetoTarefa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key marks an unsaved instance, which matches only itself through the identity
        // check above, so two new links to the same pair stay unequal.
        if (!(obj instanceof RelPessoaContatoSubProjetoTarefas) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelPessoaContatoSubProjetoTarefas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Unsaved instances hash to 0. Once the key is set the hash changes, so a hash-based
        // collection filled before persisting looks in a different bucket afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key: an identifier of 42 gives "42", and an unsaved instance gives
        // "null".
        return String.valueOf(identificador);
    }
}

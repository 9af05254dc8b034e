/*
 * Links one Pessoa to one SubprojetoTarefas as a row of SUBPROJETO_TAREFAS_RESP, acting as a join
 * entity with its own sequence-generated key. Both links are lazy many-to-one foreign keys.
 * Equality, hashing and toString all depend only on the generated identificador.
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
@Table(name = "SUBPROJETO_TAREFAS_RESP")
public class SubprojetoTarefasResp implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each persist take exactly one value from the sequence, so ids match
     * sequence values one to one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUBPROJETO_TAREFAS_RESP")
    @SequenceGenerator(name = "GEN_SUBPROJETO_TAREFAS_RESP", sequenceName = "GEN_SUBPROJETO_TAREFAS_RESP", allocationSize = 1)
    @Column(name = "ID_SUBPROJETO_TAREFAS_RESP")
    private Long identificador;

    /**
     * Lazy, so the Pessoa is loaded on first access; reading it after the persistence context
     * closes can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBPROJETO_TAREFAS")
    private SubprojetoTarefas subprojetoTarefas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public SubprojetoTarefas getSubprojetoTarefas() {
        return subprojetoTarefas;
    }

    public void setSubprojetoTarefas(SubprojetoTarefas subprojetoTarefas) {
        this.subprojetoTarefas = subprojetoTarefas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, so two separate new instances are
        // never equal, even when they hold the same Pessoa and task.
        if (!(obj instanceof SubprojetoTarefasResp) || identificador == null) {
            return false;
        }
        return identificador.equals(((SubprojetoTarefasResp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash after persist, so the hash changes when
        // the sequence assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

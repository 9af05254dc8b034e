/*
 * Maps RELACAO_DEPENDENCIA_PENSAO, a simple lookup row holding a name of up to 250 characters and
 * a sequence key. Equality and hashing follow the key, while toString returns the name.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "RELACAO_DEPENDENCIA_PENSAO")
public class RelacaoDependenciaPensao implements InterfaceVO, Serializable {

    /**
     * Uses one sequence call per insert, and the key is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RELACAO_DEPENDENCIA_PENSAO")
    @SequenceGenerator(name = "GEN_RELACAO_DEPENDENCIA_PENSAO", sequenceName = "GEN_RELACAO_DEPENDENCIA_PENSAO", allocationSize = 1)
    @Column(name = "ID_RELACAO_DEPENDENCIA_PENSAO")
    private Long identificador;

    /**
     * The schema limits this column to 250 characters, and nothing here checks the length before
     * saving.
     */
    @Column(length = 250)
    private String nome;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows with the same nome are still unequal, because only the key is compared.
        if (!(obj instanceof RelacaoDependenciaPensao) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelacaoDependenciaPensao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome as it is, so the result is null when no name is set. This differs from the
        // sibling entities, which print the key.
        return nome;
    }
}

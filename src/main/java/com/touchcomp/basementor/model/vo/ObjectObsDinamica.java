/*
 * Maps one row of OBJECT_OBS_DINAMICA as a JPA entity that holds a class name, a large-text
 * application condition, a description and a large-text observation. These are plain properties
 * with no logic linking them. Identity rests only on the sequence-generated identificador, which
 * equals and hashCode both read. A timestamp version column lets the persistence provider detect
 * concurrent updates.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "OBJECT_OBS_DINAMICA")
public class ObjectObsDinamica implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider asks the database sequence for one value per inserted row
     * instead of reserving a block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBJECT_OBS_DINAMICA")
    @SequenceGenerator(name = "GEN_OBJECT_OBS_DINAMICA", sequenceName = "GEN_OBJECT_OBS_DINAMICA", allocationSize = 1)
    @Column(name = "ID_OBJECT_OBS_DINAMICA")
    private Long identificador;

    @Column(length = 100)
    private String classe;

    @Lob
    private String condicaoAplicacao;

    /**
     * Optimistic-lock version. The provider writes it on insert and on every update. An update
     * that carries an older value than the stored one fails instead of silently overwriting, so
     * callers normally leave it to the provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getCondicaoAplicacao() {
        return condicaoAplicacao;
    }

    public void setCondicaoAplicacao(String condicaoAplicacao) {
        this.condicaoAplicacao = condicaoAplicacao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Before an id is assigned, an instance equals only itself, even when every other field
        // matches. instanceof also accepts subclasses, and the other side's id is read through its
        // getter.
        if (!(obj instanceof ObjectObsDinamica) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObjectObsDinamica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while identificador is null and the Long's hash after that, so the value
        // changes once the entity is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description has been set.
        return descricao;
    }
}

/*
 * Maps a named group of people to the GRUPO_PESSOAS table. Its members are Pessoa rows that point
 * back to the group through their own grupoPessoas field. Identity rests only on the
 * sequence-generated identificador, so equals and hashCode ignore the name and the member list.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "GRUPO_PESSOAS")
public class GrupoPessoas implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws exactly one value from the GEN_GRUPO_PESSOAS
     * database sequence, and no block of ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_PESSOAS")
    @SequenceGenerator(name = "GEN_GRUPO_PESSOAS", sequenceName = "GEN_GRUPO_PESSOAS", allocationSize = 1)
    @Column(name = "ID_GRUPO_PESSOAS")
    private Long identificador;

    @Column(length = 250)
    private String nomeGrupo;

    /**
     * The Pessoa side owns the foreign key, so adding to this list alone writes nothing; each
     * member must also have its grupoPessoas set. New or detached members are saved with the group
     * through persist, merge and Hibernate save-update. There is no remove cascade and no orphan
     * removal, so dropping a Pessoa from the list, or deleting the group, never deletes that
     * Pessoa.
     */
    @OneToMany(mappedBy = "grupoPessoas", cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private List<Pessoa> pessoas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNomeGrupo() {
        return nomeGrupo;
    }

    public void setNomeGrupo(String nomeGrupo) {
        this.nomeGrupo = nomeGrupo;
    }

    public List<Pessoa> getPessoas() {
        return pessoas;
    }

    public void setPessoas(List<Pessoa> pessoas) {
        this.pessoas = pessoas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance whose id is still null equals only itself, so two unsaved groups with the
        // same name differ. The other id is read through its getter, so a lazy proxy subclass
        // still compares by id.
        if (!(obj instanceof GrupoPessoas) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoPessoas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and the hash changes once persisting assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the group name as display text; this is null when no name is set.
        return nomeGrupo;
    }
}

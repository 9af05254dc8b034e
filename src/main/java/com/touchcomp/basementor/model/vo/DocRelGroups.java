/*
 * Mapped to table DOC_REL_GROUPS, with many rows able to point to one DocRelatoriosRev through the
 * lazy ID_DOC_RELATORIOS_REV join. Every text column shares the 250 size and nrSequencial has no
 * default. Identity comes only from the sequence-generated id, so changing the keys or the
 * description never changes equality.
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

/**
 * A group of a report revision: its order, keys and description.
 */
@Entity
@Table(name = "DOC_REL_GROUPS")
public class DocRelGroups implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes exactly one value from GEN_DOC_REL_GROUPS per insert; the id stays
     * null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_GROUPS")
    @SequenceGenerator(name = "GEN_DOC_REL_GROUPS", sequenceName = "GEN_DOC_REL_GROUPS", allocationSize = 1)
    @Column(name = "ID_DOC_REL_GROUPS")
    private Long identificador;

    /**
     * Nullable Short with no initial value, so it holds null until set and cannot exceed 32767.
     */
    private Short nrSequencial;

    @Column(length = 250)
    private String chaveSequencial;

    @Column(length = 250)
    private String chave;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy many-to-one: the revision is loaded on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DOC_RELATORIOS_REV")
    private DocRelatoriosRev docRelatoriosRev;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Short nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public String getChaveSequencial() {
        return chaveSequencial;
    }

    public void setChaveSequencial(String chaveSequencial) {
        this.chaveSequencial = chaveSequencial;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public DocRelatoriosRev getDocRelatoriosRev() {
        return docRelatoriosRev;
    }

    public void setDocRelatoriosRev(DocRelatoriosRev docRelatoriosRev) {
        this.docRelatoriosRev = docRelatoriosRev;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes equals false for every other object, so two unsaved groups are never
        // equal.
        if (!(obj instanceof DocRelGroups) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelGroups) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, then the id's hash, so the value shifts after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prefers the description and falls back to the id's text: no description with id 12 gives
        // "12", and neither set gives "null".
        return descricao != null ? descricao : String.valueOf(identificador);
    }
}

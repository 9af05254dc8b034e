/*
 * Maps SCRIPTS_VERSOES_MENTOR_CONT rows, each linked to one VersaoMentorControle, and carries a
 * list of objects that lives only in memory. Only the key and the VersaoMentorControle link are
 * persisted, and identity, hashing and text come from the sequence-generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.List;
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
import javax.persistence.Transient;

@Entity
@Table(name = "SCRIPTS_VERSOES_MENTOR_CONT")
public class ScriptsVersoesMentorCont implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, one sequence value is taken per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SCRIPTS_VERSOES_MENTOR_CONT")
    @SequenceGenerator(name = "GEN_SCRIPTS_VERSOES_MENTOR_CONT", sequenceName = "GEN_SCRIPTS_VERSOES_MENTOR_CONT", allocationSize = 1)
    @Column(name = "ID_SCRIPTS_VERSOES_MENTOR_CONT")
    private Long identificador;

    @Transient
    private List<Object> querys;

    /**
     * Lazy: the VersaoMentorControle is read on first access and needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_MENTOR_CONTROLE")
    private VersaoMentorControle versaoMentorControle;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Object> getQuerys() {
        return querys;
    }

    public void setQuerys(List<Object> querys) {
        this.querys = querys;
    }

    public VersaoMentorControle getVersaoMentorControle() {
        return versaoMentorControle;
    }

    public void setVersaoMentorControle(VersaoMentorControle versaoMentorControle) {
        this.versaoMentorControle = versaoMentorControle;
    }

    @Override
    public boolean equals(Object obj) {
        // With a null identificador the method returns false for any other object, so unsaved
        // instances equal only themselves.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptsVersoesMentorCont) || identificador == null) {
            return false;
        }
        return identificador.equals(((ScriptsVersoesMentorCont) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved; the hash shifts once the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

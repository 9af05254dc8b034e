/*
 * Keeps in EMAIL_GRUPO_NEC_COMPRA an e-mail address together with lazy links to a
 * NecessidadeCompra and a GrupoNecCompra. Each row takes its identifier from its own sequence, and
 * equals, hashCode and toString use only that identifier. The same address may therefore appear in
 * several rows without those rows being equal.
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
@Table(name = "EMAIL_GRUPO_NEC_COMPRA")
public class EmailGrupoNecCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMAIL_GRUPO_NEC_COMPRA")
    @SequenceGenerator(name = "GEN_EMAIL_GRUPO_NEC_COMPRA", sequenceName = "GEN_EMAIL_GRUPO_NEC_COMPRA", allocationSize = 1)
    @Column(name = "ID_EMAIL_GRUPO_NEC_COMPRA")
    private Long identificador;

    /**
     * This is plain text up to 250 characters; the setter makes no format check.
     */
    @Column(length = 250)
    private String email;

    /**
     * Both references are lazy many-to-one joins. ID_NECESSIDADE_COMPRA and ID_GRUPO_NEC_COMPRA
     * are written from these fields, and nothing in this mapping forbids either being null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NECESSIDADE_COMPRA")
    private NecessidadeCompra necessidadeCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_NEC_COMPRA")
    private GrupoNecCompra grupoNecCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public NecessidadeCompra getNecessidadeCompra() {
        return necessidadeCompra;
    }

    public void setNecessidadeCompra(NecessidadeCompra necessidadeCompra) {
        this.necessidadeCompra = necessidadeCompra;
    }

    public GrupoNecCompra getGrupoNecCompra() {
        return grupoNecCompra;
    }

    public void setGrupoNecCompra(GrupoNecCompra grupoNecCompra) {
        this.grupoNecCompra = grupoNecCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two rows with identical email and links but different identifiers are unequal. An
        // unsaved row equals only itself.
        if (!(obj instanceof EmailGrupoNecCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmailGrupoNecCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The result is the identifier text, or "null" before the row is saved, not the address.
        return String.valueOf(identificador);
    }
}

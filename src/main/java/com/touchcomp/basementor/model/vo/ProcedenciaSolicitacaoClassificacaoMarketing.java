/*
 * Maps one row of PROCE_SOLIC_CLASS_MARKETING as a JPA entity that links a ProcedenciaSolicitacao
 * to a ClassificacaoMarketing through two foreign keys. The row holds nothing besides its own key
 * and the two references, so equality, hashing and the text form all rest on identificador alone.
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
@Table(name = "PROCE_SOLIC_CLASS_MARKETING")
public class ProcedenciaSolicitacaoClassificacaoMarketing implements InterfaceVO, Serializable {

    /**
     * The provider fills this from the database sequence on persist. allocationSize 1 means each
     * insert draws a fresh value and no block of ids is reserved in memory. It stays null until
     * then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCE_SOLIC_CLASS_MARKETING")
    @SequenceGenerator(name = "GEN_PROCE_SOLIC_CLASS_MARKETING", sequenceName = "GEN_PROCE_SOLIC_CLASS_MARKETING", allocationSize = 1)
    @Column(name = "ID_PROCE_SOLIC_CLASS_MARKETING")
    private Long identificador;

    /**
     * LAZY is a hint, so the classification may only be read when first accessed, which needs the
     * entity still attached to an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MARKETING")
    private ClassificacaoMarketing classificacaoMarketing;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCEDENCIA_SOLICITACAO")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved entity (null identificador) equals only itself. instanceof rather than
        // getClass lets a subclass instance with the same key compare equal.
        if (!(obj instanceof ProcedenciaSolicitacaoClassificacaoMarketing) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcedenciaSolicitacaoClassificacaoMarketing) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the key's hash once it is assigned, so the
        // hash of a new entity changes at persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps PROCE_SOLIC_SETOR_USUARIO as a JPA link row between a ProcedenciaSolicitacao and a
 * SetorUsuario, each held as a lazy many-to-one foreign key. The table mapping declares no unique
 * constraint on the pair, so identity comes only from the sequence-generated identificador that
 * equality and hashing use.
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
@Table(name = "PROCE_SOLIC_SETOR_USUARIO")
public class ProcedenciaSolicitacaoSetorUsuario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCE_SOLIC_SETOR_USUARIO")
    @SequenceGenerator(name = "GEN_PROCE_SOLIC_SETOR_USUARIO", sequenceName = "GEN_PROCE_SOLIC_SETOR_USUARIO", allocationSize = 1)
    @Column(name = "ID_PROCE_SOLIC_SETOR_USUARIO")
    private Long identificador;

    /**
     * Many rows may share one SetorUsuario. The foreign key lives in this table's ID_SETOR_USUARIO
     * column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_USUARIO")
    private SetorUsuario setorUsuario;

    /**
     * Setting this reference is what writes ID_PROCEDENCIA_SOLICITACAO, because this side owns the
     * foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCEDENCIA_SOLICITACAO")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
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
        // The check short-circuits: a null own key returns false before the cast, so the cast only
        // runs on a matching instance.
        if (!(obj instanceof ProcedenciaSolicitacaoSetorUsuario) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcedenciaSolicitacaoSetorUsuario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, not the sector or the procedencia, so logging this does not touch the
        // lazy references.
        return String.valueOf(identificador);
    }
}

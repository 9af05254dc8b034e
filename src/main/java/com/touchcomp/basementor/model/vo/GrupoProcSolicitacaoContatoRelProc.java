/*
 * A link row in GRU_PROC_SOLI_CONT_REL_PROC that joins one ProcedenciaSolicitacaoContato to the
 * GrupoProcSolicitacaoContatoRel listing it. It owns both foreign keys, loads both ends lazily and
 * cascades nothing to either. Equality and hashing follow only the sequence-generated id, which is
 * 0 as a hash and never equal to another instance while it is null.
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
@Table(name = "GRU_PROC_SOLI_CONT_REL_PROC")
public class GrupoProcSolicitacaoContatoRelProc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRU_PROC_SOLI_CONT_REL_PROC")
    @SequenceGenerator(name = "GEN_GRU_PROC_SOLI_CONT_REL_PROC", sequenceName = "GEN_GRU_PROC_SOLI_CONT_REL_PROC", allocationSize = 1)
    @Column(name = "ID_GRU_PROC_SOLI_CONT_REL_PROC")
    private Long identificador;

    /**
     * A lazy reference to the origin entry. It must already be persistent, since no cascade
     * reaches it from here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROC_SOL_CON")
    private ProcedenciaSolicitacaoContato procSolCon;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ProcedenciaSolicitacaoContato getProcSolCon() {
        return procSolCon;
    }

    public void setProcSolCon(ProcedenciaSolicitacaoContato procSolCon) {
        this.procSolCon = procSolCon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row, with a null id, equals only itself; the other row's id is read through
        // its getter.
        if (!(obj instanceof GrupoProcSolicitacaoContatoRelProc) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoProcSolicitacaoContatoRelProc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, which is "null" as text before saving.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like any other field. The parent's mappedBy names this
     * field, so it is what writes ID_GRUPO_PROC_SOLIC_CONTA_REL. Set it to the parent whose list
     * contains this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PROC_SOLIC_CONTA_REL")
    private GrupoProcSolicitacaoContatoRel grupoProcSolContRel;

    public GrupoProcSolicitacaoContatoRel getGrupoProcSolContRel() {
        return grupoProcSolContRel;
    }

    public void setGrupoProcSolContRel(GrupoProcSolicitacaoContatoRel grupoProcSolContRel) {
        this.grupoProcSolContRel = grupoProcSolContRel;
    }
}

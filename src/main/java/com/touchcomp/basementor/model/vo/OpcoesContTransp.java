/*
 * Maps table OPCOES_CONT_TRANSP, tied to a GrupoEmpresa, to three PlanoConta references and to one
 * OpcoesContTranspFatura that is saved and removed along with it. Identity and hashing rest on the
 * sequence id, and concurrent edits are guarded by the @Version timestamp.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "OPCOES_CONT_TRANSP")
public class OpcoesContTransp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_CONT_TRANSP")
    @SequenceGenerator(name = "GEN_OPCOES_CONT_TRANSP", sequenceName = "GEN_OPCOES_CONT_TRANSP", allocationSize = 1)
    @Column(name = "ID_OPCOES_CONT_TRANSP")
    private Long identificador;

    /**
     * The provider sets and checks this value on each update. If the row changed since it was
     * read, the update fails with an OptimisticLockException, so copying a stale value in through
     * the setter can make the save fail.
     */
    @Version
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    /**
     * CascadeType.ALL carries persist, merge, remove and refresh to the linked
     * OpcoesContTranspFatura. This side writes ID_OPCOES_CONT_TRANSP_FATURA, while
     * OpcoesContTranspFatura writes its own ID_OPCOES_CONT_TRANSP column, so both references must
     * be set for both columns to be filled.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_OPCOES_CONT_TRANSP_FATURA")
    private OpcoesContTranspFatura opcoesContTranspFatura;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public OpcoesContTranspFatura getOpcoesContTranspFatura() {
        return opcoesContTranspFatura;
    }

    public void setOpcoesContTranspFatura(OpcoesContTranspFatura opcoesContTranspFatura) {
        this.opcoesContTranspFatura = opcoesContTranspFatura;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesContTransp) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesContTransp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // This gives 0 while the id is null and the id's hash once it is assigned, so hash-based
        // collections should receive an instance after its id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_RECEITA_CTE")
    private PlanoConta planoContaReceitaCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ICMS_CTE")
    private PlanoConta planoContaIcmsCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ICMS_REC_CTE")
    private PlanoConta planoContaIcmsRecolherCte;

    public PlanoConta getPlanoContaReceitaCte() {
        return planoContaReceitaCte;
    }

    public void setPlanoContaReceitaCte(PlanoConta planoContaReceitaCte) {
        this.planoContaReceitaCte = planoContaReceitaCte;
    }

    public PlanoConta getPlanoContaIcmsCte() {
        return planoContaIcmsCte;
    }

    public void setPlanoContaIcmsCte(PlanoConta planoContaIcmsCte) {
        this.planoContaIcmsCte = planoContaIcmsCte;
    }

    public PlanoConta getPlanoContaIcmsRecolherCte() {
        return planoContaIcmsRecolherCte;
    }

    public void setPlanoContaIcmsRecolherCte(PlanoConta planoContaIcmsRecolherCte) {
        this.planoContaIcmsRecolherCte = planoContaIcmsRecolherCte;
    }
}

/*
 * Maps table OPCOES_CONT_TRANSP_FATURA, holding a Short contabilizarFatura setting, three
 * PlanoConta references and a link back to an OpcoesContTransp. It can be saved and removed
 * through the cascading one-to-one in OpcoesContTransp, yet its ID_OPCOES_CONT_TRANSP column is
 * written only from the reference held here.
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
@Table(name = "OPCOES_CONT_TRANSP_FATURA")
public class OpcoesContTranspFatura implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_CONT_TRANSP_FATURA")
    @SequenceGenerator(name = "GEN_OPCOES_CONT_TRANSP_FATURA", sequenceName = "GEN_OPCOES_CONT_TRANSP_FATURA", allocationSize = 1)
    @Column(name = "ID_OPCOES_CONT_TRANSP_FATURA")
    private Long identificador;

    /**
     * This is a boxed Short that is null until set. Unboxing a null value throws
     * NullPointerException, so readers must check it before comparing with a primitive.
     */
    private Short contabilizarFatura;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ACRESCIMO")
    private PlanoConta planoContaAcrescimo;

    /**
     * The fully qualified type names the same PlanoConta class as the short form above, in the
     * same package, so the mapping behaves the same.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DESCONTO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_FATURA")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaFatura;

    /**
     * This is many-to-one, not one-to-one, so the mapping itself lets several of these rows point
     * at one OpcoesContTransp. The lazy fetch loads it on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_CONT_TRANSP")
    private OpcoesContTransp opcoesContTransp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getContabilizarFatura() {
        return contabilizarFatura;
    }

    public void setContabilizarFatura(Short contabilizarFatura) {
        this.contabilizarFatura = contabilizarFatura;
    }

    public PlanoConta getPlanoContaAcrescimo() {
        return planoContaAcrescimo;
    }

    public void setPlanoContaAcrescimo(PlanoConta planoContaAcrescimo) {
        this.planoContaAcrescimo = planoContaAcrescimo;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDesconto() {
        return planoContaDesconto;
    }

    public void setPlanoContaDesconto(com.touchcomp.basementor.model.vo.PlanoConta planoContaDesconto) {
        this.planoContaDesconto = planoContaDesconto;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaFatura() {
        return planoContaFatura;
    }

    public void setPlanoContaFatura(com.touchcomp.basementor.model.vo.PlanoConta planoContaFatura) {
        this.planoContaFatura = planoContaFatura;
    }

    public OpcoesContTransp getOpcoesContTransp() {
        return opcoesContTransp;
    }

    public void setOpcoesContTransp(OpcoesContTransp opcoesContTransp) {
        this.opcoesContTransp = opcoesContTransp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test lets a lazy-loading subclass proxy of this type pass. The other
        // side's id is read through its getter so that such a proxy can answer.
        if (!(obj instanceof OpcoesContTranspFatura) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesContTranspFatura) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Join entity in table PARA_CONT_NF_CE_PLANO_CONTA that pairs a MeioPagamento with a PlanoConta
 * under one ParamContabilNFCe. It owns the ID_PARAM_CONTABIL_NFCE foreign key that the parent's
 * planoContas list is mapped by. It is created, saved and deleted through that list's cascade and
 * orphan removal. Identity is the sequence-generated id alone, so equal id means equal entity
 * regardless of the pairing.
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
@Table(name = "PARA_CONT_NF_CE_PLANO_CONTA")
public class ParamContabilNFCePlanoConta implements InterfaceVO, Serializable {

    /**
     * Taken from GEN_PARA_CONT_NF_CE_PLANO_CONTA one value per insert; null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_CONT_NF_CE_PLANO_CONTA")
    @SequenceGenerator(name = "GEN_PARA_CONT_NF_CE_PLANO_CONTA", sequenceName = "GEN_PARA_CONT_NF_CE_PLANO_CONTA", allocationSize = 1)
    @Column(name = "ID_PARA_CONT_NF_CE_PLANO_CONTA")
    private Long identificador;

    /**
     * Lazy reference with join column ID_MEIO_PAGAMENTO. It is nullable by default, and no
     * uniqueness per payment method is declared, so one parent may hold several rows for the same
     * MeioPagamento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    /**
     * Account paired with the payment method above; loaded lazily on first getter call.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * Must point at the owning ParamContabilNFCe for the row to be linked; a null value leaves it
     * outside the parent's planoContas list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_CONTABIL_NFCE")
    private ParamContabilNFCe paramContabilNFCe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public ParamContabilNFCe getParamContabilNFCe() {
        return paramContabilNFCe;
    }

    public void setParamContabilNFCe(ParamContabilNFCe paramContabilNFCe) {
        this.paramContabilNFCe = paramContabilNFCe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row never equals another object, even one with the same payment method and
        // account.
        if (!(obj instanceof ParamContabilNFCePlanoConta) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamContabilNFCePlanoConta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // All unsaved rows share hash 0, and the hash changes to the id's after insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For id 21 the result is "21"; before saving it is the word null.
        return String.valueOf(identificador);
    }
}

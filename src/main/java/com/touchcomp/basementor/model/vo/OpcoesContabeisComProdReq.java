/*
 * Maps table OPCOES_CONTA_COM_PROD_REQ, holding two PlanoConta references, two PlanoContaGerencial
 * references, two Short values and a link to an OpcoesContabeis. OpcoesContabeis reaches rows of
 * this type through two cascading one-to-one fields, while the link here is a separate column that
 * only this class writes. Identity rests on the sequence id.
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
@Table(name = "OPCOES_CONTA_COM_PROD_REQ")
public class OpcoesContabeisComProdReq implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_CONTA_COM_PROD_REQ")
    @SequenceGenerator(name = "GEN_OPCOES_CONTA_COM_PROD_REQ", sequenceName = "GEN_OPCOES_CONTA_COM_PROD_REQ", allocationSize = 1)
    @Column(name = "ID_OPCOES_CONTA_COM_PROD_REQ")
    private Long identificador;

    /**
     * This is a lazy many-to-one, so the PlanoConta is fetched on first access, and reading it
     * after the persistence context closes can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_CREDITO_TRANS")
    private PlanoConta pcCreditoTrans;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_DEBITO_TRANS")
    private com.touchcomp.basementor.model.vo.PlanoConta pcDebitoTrans;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_IRRF_GERENCIAL")
    private PlanoContaGerencial planoIrrfGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_ISS_GERENCIAL")
    private PlanoContaGerencial planoIssGerencial;

    /**
     * These boxed Short columns are named by the provider from the field names. Both are null
     * until set, so unboxing without a null check throws NullPointerException.
     */
    private Short tipoContabComunicado;

    private Short tipoIntegracaCom;

    /**
     * This is many-to-one, so the mapping lets several rows of this table point at the same
     * OpcoesContabeis. The cascading fields in OpcoesContabeis do not fill this column, so it
     * stays null unless set here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_CONTABEIS")
    private OpcoesContabeis opcoesContabeis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPcCreditoTrans() {
        return pcCreditoTrans;
    }

    public void setPcCreditoTrans(PlanoConta pcCreditoTrans) {
        this.pcCreditoTrans = pcCreditoTrans;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPcDebitoTrans() {
        return pcDebitoTrans;
    }

    public void setPcDebitoTrans(com.touchcomp.basementor.model.vo.PlanoConta pcDebitoTrans) {
        this.pcDebitoTrans = pcDebitoTrans;
    }

    public PlanoContaGerencial getPlanoIrrfGerencial() {
        return planoIrrfGerencial;
    }

    public void setPlanoIrrfGerencial(PlanoContaGerencial planoIrrfGerencial) {
        this.planoIrrfGerencial = planoIrrfGerencial;
    }

    public PlanoContaGerencial getPlanoIssGerencial() {
        return planoIssGerencial;
    }

    public void setPlanoIssGerencial(PlanoContaGerencial planoIssGerencial) {
        this.planoIssGerencial = planoIssGerencial;
    }

    public Short getTipoContabComunicado() {
        return tipoContabComunicado;
    }

    public void setTipoContabComunicado(Short tipoContabComunicado) {
        this.tipoContabComunicado = tipoContabComunicado;
    }

    public Short getTipoIntegracaCom() {
        return tipoIntegracaCom;
    }

    public void setTipoIntegracaCom(Short tipoIntegracaCom) {
        this.tipoIntegracaCom = tipoIntegracaCom;
    }

    public OpcoesContabeis getOpcoesContabeis() {
        return opcoesContabeis;
    }

    public void setOpcoesContabeis(OpcoesContabeis opcoesContabeis) {
        this.opcoesContabeis = opcoesContabeis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also accepts subclasses such as a lazy-loading proxy, and the
        // null-id test keeps unsaved rows from matching each other; ids 3 and 3 give true below.
        if (!(obj instanceof OpcoesContabeisComProdReq) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesContabeisComProdReq) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // This is 0 while the id is null and then the Long's hash, so the value changes once the
        // provider assigns the id at insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

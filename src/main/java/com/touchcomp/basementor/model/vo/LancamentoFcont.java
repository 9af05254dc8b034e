/*
 * Maps LANCAMENTO_FCONT to a JPA entity that groups a value and history text with two PlanoConta
 * links, a HistoricoPadrao, and the LoteFcont it belongs to. All links are lazy many-to-one
 * foreign keys held in this row. Accessors do no work beyond the field, and identity is the
 * sequence id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LANCAMENTO_FCONT")
public class LancamentoFcont implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 gives each persisted row its own value from GEN_LANCAMENTO_FCONT;
     * identificador is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_FCONT")
    @SequenceGenerator(name = "GEN_LANCAMENTO_FCONT", sequenceName = "GEN_LANCAMENTO_FCONT", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_FCONT")
    private Long identificador;

    /**
     * Large object text with no length set here.
     */
    @Lob
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PADRAO")
    private HistoricoPadrao historicoPadrao;

    /**
     * planoContaCred and planoContaDeb point to the same PlanoConta class through separate
     * columns, ID_PLANO_CONTA_CRED and ID_PLANO_CONTA_DEB. The fully qualified type name on
     * planoContaDeb names that same class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CRED")
    private PlanoConta planoContaCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEB")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDeb;

    private Double valor;

    /**
     * Many entries can reference one LoteFcont through ID_LOTE_FCONT. This side holds the key, so
     * setting loteFcont is what links the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FCONT")
    private LoteFcont loteFcont;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(com.touchcomp.basementor.model.vo.PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public LoteFcont getLoteFcont() {
        return loteFcont;
    }

    public void setLoteFcont(LoteFcont loteFcont) {
        this.loteFcont = loteFcont;
    }

    /**
     * Compares only non-null sequence ids, using instanceof so a proxy subclass still matches. Two
     * unsaved entries are equal only when they are the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoFcont) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoFcont) obj).getIdentificador());
    }

    /**
     * Returns 0 before the id exists, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

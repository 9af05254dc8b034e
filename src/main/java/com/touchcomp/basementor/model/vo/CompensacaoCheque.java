/*
 * JPA entity for table COMPENSACAO_CHEQUE that records the clearing of one Cheque on a date,
 * within a GrupoCompensacao and optionally tied to a LoteContabil. The compensation kind is a
 * Short code taken from EnumConstTipoCompesacaoCheque, so a new instance already carries that
 * enum's COMPENSADO value. Identity rests on the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.constants.enums.tipocompesacaocheque.EnumConstTipoCompesacaoCheque;
import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "COMPENSACAO_CHEQUE")
public class CompensacaoCheque implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_COMPENSACAO_CHEQUE, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMPENSACAO_CHEQUE")
    @SequenceGenerator(name = "GEN_COMPENSACAO_CHEQUE", sequenceName = "GEN_COMPENSACAO_CHEQUE", allocationSize = 1)
    @Column(name = "ID_COMPENSACAO_CHEQUE")
    private Long identificador;

    /**
     * Lazy link to the cheque being cleared.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHEQUE")
    private Cheque cheque;

    /**
     * A DATE column, so only the day of clearing is kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCompensacao;

    /**
     * Lazy link to the group this clearing belongs to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_COMPENSACAO")
    private GrupoCompensacao grupoCompensacao;

    /**
     * Lazy link to the accounting batch through ID_LOTE_CONTABIL. It may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    // a cheque added to a compensation is compensated unless the user marks it prescribed
    private Short tipoCompensacao = EnumConstTipoCompesacaoCheque.COMPENSADO.getValue();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cheque getCheque() {
        return cheque;
    }

    public void setCheque(Cheque cheque) {
        this.cheque = cheque;
    }

    public Date getDataCompensacao() {
        return dataCompensacao;
    }

    public void setDataCompensacao(Date dataCompensacao) {
        this.dataCompensacao = dataCompensacao;
    }

    public GrupoCompensacao getGrupoCompensacao() {
        return grupoCompensacao;
    }

    public void setGrupoCompensacao(GrupoCompensacao grupoCompensacao) {
        this.grupoCompensacao = grupoCompensacao;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Short getTipoCompensacao() {
        return tipoCompensacao;
    }

    /**
     * Accepts any Short, including null, and replaces the enum default set at construction.
     */
    public void setTipoCompensacao(Short tipoCompensacao) {
        this.tipoCompensacao = tipoCompensacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself.
        if (!(obj instanceof CompensacaoCheque) || identificador == null) {
            return false;
        }
        return identificador.equals(((CompensacaoCheque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before it is assigned.
        return String.valueOf(identificador);
    }
}

/*
 * Maps NATUR_OPERACAO_OBSER_FISCAL as a link row between an ObsFaturamento and a
 * NaturezaOperacaoTicketFiscal, each held by a lazy many-to-one. The naturezaOperacaoTicketFiscal
 * field is the owning side of that parent's observation list, so the stored foreign key comes from
 * this field and not from the parent's list. Identity rests only on the sequence-generated
 * identificador.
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
@Table(name = "NATUR_OPERACAO_OBSER_FISCAL")
public class NaturezaOperacaoObservacaoFiscal implements InterfaceVO, Serializable {

    /**
     * Taken one value at a time from GEN_NATUR_OPERACAO_OBSER_FISCAL when the row is persisted; it
     * stays null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NATUR_OPERACAO_OBSER_FISCAL")
    @SequenceGenerator(name = "GEN_NATUR_OPERACAO_OBSER_FISCAL", sequenceName = "GEN_NATUR_OPERACAO_OBSER_FISCAL", allocationSize = 1)
    @Column(name = "ID_NATUR_OPERACAO_OBSER_FISCAL")
    private Long identificador;

    /**
     * Foreign key ID_OBS_FATURAMENTO, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBS_FATURAMENTO")
    private ObsFaturamento obsFaturamento;

    /**
     * Owning side of NaturezaOperacaoTicketFiscal's mappedBy list. A child added to that list
     * without this field set is written with a null ID_NATUR_OPERACAO_TICKET_FISCAL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUR_OPERACAO_TICKET_FISCAL")
    private NaturezaOperacaoTicketFiscal naturezaOperacaoTicketFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public NaturezaOperacaoTicketFiscal getNaturezaOperacaoTicketFiscal() {
        return naturezaOperacaoTicketFiscal;
    }

    public void setNaturezaOperacaoTicketFiscal(NaturezaOperacaoTicketFiscal naturezaOperacaoTicketFiscal) {
        this.naturezaOperacaoTicketFiscal = naturezaOperacaoTicketFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null own id makes the result false for every object other than this same reference.
        if (!(obj instanceof NaturezaOperacaoObservacaoFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((NaturezaOperacaoObservacaoFiscal) obj).getIdentificador());
    }

    /**
     * The hash is 0 before persist and the id value afterwards, so it shifts when the row is
     * saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, as "null" while unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps one LOCA_TICKE_ATEND_NOTA_TOUCH row as a JPA entity. It holds a Double notaAtendimento, a
 * large-object observacao and an Integer nrReciboMsg, and links lazily to one
 * LocalTicketAtendTouch. The same abbreviated name is used for the table, the sequence and the key
 * column. Equality and hashing follow the sequence-generated identificador, and toString prints
 * it.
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
@Table(name = "LOCA_TICKE_ATEND_NOTA_TOUCH")
public class LocalTicketAtendNotaTouch implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one value from GEN_LOCA_TICKE_ATEND_NOTA_TOUCH. The
     * key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCA_TICKE_ATEND_NOTA_TOUCH")
    @SequenceGenerator(name = "GEN_LOCA_TICKE_ATEND_NOTA_TOUCH", sequenceName = "GEN_LOCA_TICKE_ATEND_NOTA_TOUCH", allocationSize = 1)
    @Column(name = "ID_LOCA_TICKE_ATEND_NOTA_TOUCH")
    private Long identificador;

    /**
     * notaAtendimento is stored as given. No range is enforced here.
     */
    private Double notaAtendimento;

    @Lob
    private String observacao;

    /**
     * This uses the same ID_LOCAL_TICKET_ATEND_TOUCH column name as LocalTicketAtSolReab. Many
     * rows can reference one LocalTicketAtendTouch, which is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL_TICKET_ATEND_TOUCH")
    private LocalTicketAtendTouch localTicketAtendTouch;

    private Integer nrReciboMsg;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getNotaAtendimento() {
        return notaAtendimento;
    }

    public void setNotaAtendimento(Double notaAtendimento) {
        this.notaAtendimento = notaAtendimento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public LocalTicketAtendTouch getLocalTicketAtendTouch() {
        return localTicketAtendTouch;
    }

    public void setLocalTicketAtendTouch(LocalTicketAtendTouch localTicketAtendTouch) {
        this.localTicketAtendTouch = localTicketAtendTouch;
    }

    public Integer getNrReciboMsg() {
        return nrReciboMsg;
    }

    public void setNrReciboMsg(Integer nrReciboMsg) {
        this.nrReciboMsg = nrReciboMsg;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null key equals only itself.
        if (!(obj instanceof LocalTicketAtendNotaTouch) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalTicketAtendNotaTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before a key is assigned and the key's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This returns the key as text, or "null" when it is unset.
        return String.valueOf(identificador);
    }
}

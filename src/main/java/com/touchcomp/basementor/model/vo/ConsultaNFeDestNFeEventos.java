/*
 * Maps one CONSU_N_FE_DEST_N_FE_EVENT row as a JPA entity that records an event time and a
 * description of up to 250 characters for a ConsultaNFeDestNFe. The row sits inside a
 * ConsultaNFeDest and fills that parent's nfeEventos list. Neither link cascades, so both
 * referenced rows must already be persistent when this one is flushed. Equality and hashing rest
 * on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import javax.persistence.TemporalType;
import javax.persistence.Temporal;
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

@Entity
@Table(name = "CONSU_N_FE_DEST_N_FE_EVENT")
public class ConsultaNFeDestNFeEventos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONSU_N_FE_DEST_N_FE_EVENT")
    @SequenceGenerator(name = "GEN_CONSU_N_FE_DEST_N_FE_EVENT", sequenceName = "GEN_CONSU_N_FE_DEST_N_FE_EVENT", allocationSize = 1)
    @Column(name = "ID_CONSU_N_FE_DEST_N_FE_EVENT")
    private Long identificador;

    /**
     * Owning side of ConsultaNFeDest.nfeEventos. This field alone writes the foreign key, so it
     * must be set for an event added to that list to be linked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSULTA_N_FE_DEST")
    private ConsultaNFeDest consultaNFeDest;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConsultaNFeDest getConsultaNFeDest() {
        return consultaNFeDest;
    }

    public void setConsultaNFeDest(ConsultaNFeDest consultaNFeDest) {
        this.consultaNFeDest = consultaNFeDest;
    }

    /**
     * Matches the same instance or the same non-null id. Two unsaved events with the same
     * description are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsultaNFeDestNFeEventos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConsultaNFeDestNFeEventos) obj).getIdentificador());
    }

    /**
     * Gives 0 while unsaved, then the id's hash once persist assigns one.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Field access applies here despite the placement after the methods. The link has no cascade,
     * so the ConsultaNFeDestNFe must already be persistent at flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSULTA_NFE_DEST_N_FE")
    private ConsultaNFeDestNFe consultaNfeDestNFe;

    public ConsultaNFeDestNFe getConsultaNfeDestNFe() {
        return consultaNfeDestNFe;
    }

    public void setConsultaNfeDestNFe(ConsultaNFeDestNFe consultaNfeDestNFe) {
        this.consultaNfeDestNFe = consultaNfeDestNFe;
    }

    /**
     * TIMESTAMP keeps both the date and the time of the event.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataEvento;

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    /**
     * The column is 250 characters wide; this class does not check the length before flush.
     */
    @Column(length = 250)
    private String descricaoEvento;

    public String getDescricaoEvento() {
        return descricaoEvento;
    }

    public void setDescricaoEvento(String descricaoEvento) {
        this.descricaoEvento = descricaoEvento;
    }
}

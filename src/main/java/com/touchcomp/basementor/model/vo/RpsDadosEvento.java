/*
 * Holds the event details of an Rps as a row of their own: an event code and name, a start and an
 * end date, a Short flag and an Endereco owned through cascade. Identity rests on the generated id
 * alone, with the same equals, hashCode and toString rules as the other Rps detail entities in
 * this package.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "RPS_DADOS_EVENTO")
public class RpsDadosEvento implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws a single value from the sequence, so ids are taken
     * one at a time with nothing held in reserve.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RPS_DADOS_EVENTO")
    @SequenceGenerator(name = "GEN_RPS_DADOS_EVENTO", sequenceName = "GEN_RPS_DADOS_EVENTO", allocationSize = 1)
    @Column(name = "ID_RPS_DADOS_EVENTO")
    private Long identificador;

    @Column(length = 100)
    private String codigoEvento;

    /**
     * TemporalType.DATE keeps only the calendar date, here and on dataInicioEvento. Any time of
     * day set on the Date is lost once the row is saved and reloaded.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalEvento;

    @Temporal(TemporalType.DATE)
    private Date dataInicioEvento;

    /**
     * CascadeType.ALL applies persist, merge, refresh, detach and remove on this row to the
     * address as well, so deleting the event data also deletes its Endereco. The foreign key sits
     * in this table's ID_ENDERECO_EVENTO column.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ENDERECO_EVENTO")
    private Endereco enderecoEvento;

    /**
     * This is a boxed Short with no column annotation, so it maps to a column named by default and
     * can be null rather than 0 when never set.
     */
    private Short informarDadosEvento;

    /**
     * The schema gives this field 250 characters, compared with 100 for codigoEvento.
     */
    @Column(length = 250)
    private String nomeEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoEvento() {
        return codigoEvento;
    }

    public void setCodigoEvento(String codigoEvento) {
        this.codigoEvento = codigoEvento;
    }

    public Date getDataFinalEvento() {
        return dataFinalEvento;
    }

    public void setDataFinalEvento(Date dataFinalEvento) {
        this.dataFinalEvento = dataFinalEvento;
    }

    public Date getDataInicioEvento() {
        return dataInicioEvento;
    }

    public void setDataInicioEvento(Date dataInicioEvento) {
        this.dataInicioEvento = dataInicioEvento;
    }

    public Endereco getEnderecoEvento() {
        return enderecoEvento;
    }

    public void setEnderecoEvento(Endereco enderecoEvento) {
        this.enderecoEvento = enderecoEvento;
    }

    public Short getInformarDadosEvento() {
        return informarDadosEvento;
    }

    public void setInformarDadosEvento(Short informarDadosEvento) {
        this.informarDadosEvento = informarDadosEvento;
    }

    public String getNomeEvento() {
        return nomeEvento;
    }

    public void setNomeEvento(String nomeEvento) {
        this.nomeEvento = nomeEvento;
    }

    /**
     * A null id makes the instance equal only to itself. Otherwise equality compares the ids,
     * whatever the other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RpsDadosEvento) || identificador == null) {
            return false;
        }
        return identificador.equals(((RpsDadosEvento) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the id is null and changes once the sequence assigns one.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, or "null" for an unsaved row.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

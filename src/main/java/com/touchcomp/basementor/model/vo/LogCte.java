/*
 * Stores one entry per event for a Cte record in the JPA table LOG_CTE: the event day, a short
 * description, the responsible Pessoa and the SituacaoCte involved. All three associations are
 * lazy many-to-one links, so the linked rows load only when their getters are read inside an open
 * persistence context. Identity rests on the sequence-generated identificador, and equals,
 * hashCode and toString all read only that field.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "LOG_CTE")
public class LogCte implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from sequence GEN_LOG_CTE; allocationSize 1 keeps the id in step
     * with the database sequence instead of reserving a block of values in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_CTE")
    @SequenceGenerator(name = "GEN_LOG_CTE", sequenceName = "GEN_LOG_CTE", allocationSize = 1)
    @Column(name = "ID_LOG_CTE")
    private Long identificador;

    /**
     * DATE keeps only the calendar day, so any time of day set on this Date is dropped when
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @Column(length = 250)
    private String descricaoComp;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_RESP")
    private Pessoa pessoaResp;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_CTE")
    private SituacaoCte situacaoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getDescricaoComp() {
        return descricaoComp;
    }

    public void setDescricaoComp(String descricaoComp) {
        this.descricaoComp = descricaoComp;
    }

    public Pessoa getPessoaResp() {
        return pessoaResp;
    }

    public void setPessoaResp(Pessoa pessoaResp) {
        this.pessoaResp = pessoaResp;
    }

    public SituacaoCte getSituacaoCte() {
        return situacaoCte;
    }

    public void setSituacaoCte(SituacaoCte situacaoCte) {
        this.situacaoCte = situacaoCte;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved entry (null id) can only match itself through the reference check above, so
        // two distinct new entries never compare equal.
        if (!(obj instanceof LogCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the Long's own hash afterwards, so the value changes
        // once the entry is persisted and receives its id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

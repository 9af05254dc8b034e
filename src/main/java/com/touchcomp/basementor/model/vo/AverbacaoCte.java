/*
 * Maps AVERBACAO_CTE, a record with a tipo code, a protocolo string and a date, tied to one Cte
 * through a lazy many-to-one. A version timestamp provides optimistic locking. Equality, hashing
 * and toString are based on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "AVERBACAO_CTE")
public class AverbacaoCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AVERBACAO_CTE")
    @SequenceGenerator(name = "GEN_AVERBACAO_CTE", sequenceName = "GEN_AVERBACAO_CTE", allocationSize = 1)
    @Column(name = "ID_AVERBACAO_CTE")
    private Long identificador;

    /**
     * Written by the provider on insert and update. Saving an instance whose value is older than
     * the stored row fails with an optimistic-lock error.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * No allowed values are checked here; any Short, or null, is stored as given.
     */
    private Short tipo;

    @Column(length = 100)
    private String protocolo;

    /**
     * TemporalType.DATE keeps only the calendar day, so the time part of the Date set here is
     * dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    /**
     * The ID_CTE column belongs to this table. The Cte is loaded only on first access, which needs
     * an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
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
        if (!(obj instanceof AverbacaoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((AverbacaoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, giving the text "null" for an unsaved record.
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for table CTE_ORDEM_COLETA that records one OC: its numeroOC, serie, issue date and
 * the issuing Pessoa. It holds no reference to a Cte. Setters store values as given, and equality,
 * hashing and toString use the database id.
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
@Table(name = "CTE_ORDEM_COLETA")
public class CteOrdemColeta implements InterfaceVO, Serializable {

    /**
     * Id from sequence GEN_CTE_ORDEM_COLETA, one value per insert; it is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_ORDEM_COLETA")
    @SequenceGenerator(name = "GEN_CTE_ORDEM_COLETA", sequenceName = "GEN_CTE_ORDEM_COLETA", allocationSize = 1)
    @Column(name = "ID_CTE_ORDEM_COLETA")
    private Long identificador;

    /**
     * Stored as a DATE, so any time of day is dropped. A value set at 09:45 reads back as 00:00 of
     * that day after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissaoOC;

    /**
     * emissorOC is a lazy link to a Pessoa in column ID_EMISSOR_OC and may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMISSOR_OC")
    private Pessoa emissorOC;

    /**
     * numeroOC and serie are not checked for uniqueness here, so the same pair may appear in
     * several rows.
     */
    private Long numeroOC;

    /**
     * length 100 only sizes a generated column; this class does not cut longer text.
     */
    @Column(length = 100)
    private String serie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissaoOC() {
        return dataEmissaoOC;
    }

    public void setDataEmissaoOC(Date dataEmissaoOC) {
        this.dataEmissaoOC = dataEmissaoOC;
    }

    public Pessoa getEmissorOC() {
        return emissorOC;
    }

    public void setEmissorOC(Pessoa emissorOC) {
        this.emissorOC = emissorOC;
    }

    public Long getNumeroOC() {
        return numeroOC;
    }

    public void setNumeroOC(Long numeroOC) {
        this.numeroOC = numeroOC;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    /**
     * equals ignores numeroOC and serie. Two records with the same number but different ids are
     * not equal, and an unsaved one equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteOrdemColeta) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteOrdemColeta) obj).getIdentificador());
    }

    /**
     * The hash is 0 for a null id and changes when the record is first saved.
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

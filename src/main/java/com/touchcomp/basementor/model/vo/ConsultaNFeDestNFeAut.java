/*
 * Maps one CONSULTA_N_FE_DEST_N_FE_AUT row as a JPA entity that pairs a ConsultaNFeDestNFe with an
 * authorization day. The row sits inside a ConsultaNFeDest and fills that parent's nfeAutorizadas
 * list. Its link to the ConsultaNFeDestNFe row cascades saves, so persisting or merging this row
 * also writes that one. Equality and hashing rest on the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CONSULTA_N_FE_DEST_N_FE_AUT")
public class ConsultaNFeDestNFeAut implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONSULTA_N_FE_DEST_N_FE_AUT")
    @SequenceGenerator(name = "GEN_CONSULTA_N_FE_DEST_N_FE_AUT", sequenceName = "GEN_CONSULTA_N_FE_DEST_N_FE_AUT", allocationSize = 1)
    @Column(name = "ID_CONSULTA_N_FE_DEST_N_FE_AUT")
    private Long identificador;

    /**
     * Cascades persist, merge, refresh and detach, plus Hibernate's save-update, but not remove.
     * Saving this row therefore also saves or updates the referenced ConsultaNFeDestNFe, while
     * deleting it leaves that row in place. The column is ID_CONSULTA_NFE_DEST_N_FE, distinct from
     * ID_CONSULTA_N_FE_DEST below.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_CONSULTA_NFE_DEST_N_FE")
    private ConsultaNFeDestNFe consultaNfeDestNFe;

    /**
     * DATE keeps only the day, with no time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAutorizacao;

    /**
     * Owning side of ConsultaNFeDest.nfeAutorizadas: this field writes the foreign key, so it must
     * be set for the row to appear in that list after a reload. No cascade is declared here.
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

    public ConsultaNFeDestNFe getConsultaNfeDestNFe() {
        return consultaNfeDestNFe;
    }

    public void setConsultaNfeDestNFe(ConsultaNFeDestNFe consultaNfeDestNFe) {
        this.consultaNfeDestNFe = consultaNfeDestNFe;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public ConsultaNFeDest getConsultaNFeDest() {
        return consultaNFeDest;
    }

    public void setConsultaNFeDest(ConsultaNFeDest consultaNFeDest) {
        this.consultaNFeDest = consultaNFeDest;
    }

    /**
     * Matches the same instance or the same non-null id, so an unsaved row equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsultaNFeDestNFeAut) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConsultaNFeDestNFeAut) obj).getIdentificador());
    }

    /**
     * Gives 0 until an id exists, then the id's hash.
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

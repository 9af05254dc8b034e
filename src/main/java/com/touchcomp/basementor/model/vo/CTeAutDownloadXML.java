/*
 * Records one cnpjCPF string tied to a Cte through a lazy many-to-one on ID_CTE, so several such
 * rows can point at the same Cte. Equality and hashing follow the sequence id, and toString prints
 * that id.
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
@Table(name = "C_TE_AUT_DOWNLOAD_XML")
public class CTeAutDownloadXML implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_C_TE_AUT_DOWNLOAD_XML")
    @SequenceGenerator(name = "GEN_C_TE_AUT_DOWNLOAD_XML", sequenceName = "GEN_C_TE_AUT_DOWNLOAD_XML", allocationSize = 1)
    @Column(name = "ID_C_TE_AUT_DOWNLOAD_XML")
    private Long identificador;

    @Column(length = 100)
    private String cnpjCPF;

    /**
     * Owning side of the link: the value set here is what fills ID_CTE when the row is saved.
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

    public String getCnpjCPF() {
        return cnpjCPF;
    }

    public void setCnpjCPF(String cnpjCPF) {
        this.cnpjCPF = cnpjCPF;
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
        // Only a non-null id can match, so unsaved rows are equal to themselves alone.
        if (!(obj instanceof CTeAutDownloadXML) || identificador == null) {
            return false;
        }
        return identificador.equals(((CTeAutDownloadXML) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null", so an unsaved row prints rather
        // than throwing.
        return String.valueOf(identificador);
    }
}

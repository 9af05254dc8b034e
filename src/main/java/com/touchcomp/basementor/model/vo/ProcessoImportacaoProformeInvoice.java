/*
 * Maps PROCE_IMPOR_PROFO_INVOICE as a JPA entity whose only data besides its sequence-generated
 * key is a lazy link to a ProformeInvoice through ID_PROFORME_INVOICE. Equality, hashing and
 * toString use the key alone.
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
@Table(name = "PROCE_IMPOR_PROFO_INVOICE")
public class ProcessoImportacaoProformeInvoice implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCE_IMPOR_PROFO_INVOICE")
    @SequenceGenerator(name = "GEN_PROCE_IMPOR_PROFO_INVOICE", sequenceName = "GEN_PROCE_IMPOR_PROFO_INVOICE", allocationSize = 1)
    @Column(name = "ID_PROCE_IMPOR_PROFO_INVOICE")
    private Long identificador;

    /**
     * Many rows may point at one ProformeInvoice. With LAZY, the invoice may be read only when
     * first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROFORME_INVOICE")
    private ProformeInvoice proformeInvoice;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ProformeInvoice getProformeInvoice() {
        return proformeInvoice;
    }

    public void setProformeInvoice(ProformeInvoice proformeInvoice) {
        this.proformeInvoice = proformeInvoice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row (null key) is equal only to itself, through the reference check above.
        if (!(obj instanceof ProcessoImportacaoProformeInvoice) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcessoImportacaoProformeInvoice) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Matches equals: equal keys give equal hashes, and every unsaved row hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" before persist.
        return String.valueOf(identificador);
    }
}

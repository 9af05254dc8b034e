/*
 * Persistent reference, by access key, from a NotaFiscalTerceiros to another document. The note
 * link is a lazy many-to-one that writes ID_NOTA_FISCAL_TERCEIROS. Equality, hashing and toString
 * rely on the sequence id.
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
@Table(name = "DOCUM_REF_NF_TERCEIROS_PR")
public class DocumentosRefNFTerceirosPR implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one GEN_DOCUM_REF_NF_TERCEIROS_PR value per insert, and the id is
     * null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOCUM_REF_NF_TERCEIROS_PR")
    @SequenceGenerator(name = "GEN_DOCUM_REF_NF_TERCEIROS_PR", sequenceName = "GEN_DOCUM_REF_NF_TERCEIROS_PR", allocationSize = 1)
    @Column(name = "ID_DOCUM_REF_NF_TERCEIROS_PR")
    private Long identificador;

    /**
     * Text of up to 250 characters. This class does not check its format.
     */
    @Column(length = 250)
    private String chaveNFe;

    /**
     * Lazy and not cascaded, so the third-party note must already exist when this reference is
     * saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the same reference matches while the id is null, so two new references with equal
        // keys differ. Ids 9 and 9 match.
        if (!(obj instanceof DocumentosRefNFTerceirosPR) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocumentosRefNFTerceirosPR) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, and "null" for an unsaved reference.
        return String.valueOf(identificador);
    }
}

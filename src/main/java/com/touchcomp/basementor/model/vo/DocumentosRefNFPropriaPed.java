/*
 * Persistent reference, by access key, from a NotaFiscalPropria to another document, with an
 * optional lazy link to a Pedido as well. Both links are many-to-one and write their own foreign
 * keys from this side. Equality, hashing and toString rely on the sequence id.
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
@Table(name = "DOCUM_REF_NF_PROPRIA_PED")
public class DocumentosRefNFPropriaPed implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one GEN_DOCUM_REF_NF_PROPRIA_PED value per insert, and the id is null
     * before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOCUM_REF_NF_PROPRIA_PED")
    @SequenceGenerator(name = "GEN_DOCUM_REF_NF_PROPRIA_PED", sequenceName = "GEN_DOCUM_REF_NF_PROPRIA_PED", allocationSize = 1)
    @Column(name = "ID_DOCUM_REF_NF_PROPRIA_PED")
    private Long identificador;

    /**
     * Text of up to 250 characters, with no format check in this class.
     */
    @Column(length = 250)
    private String chaveNFe;

    /**
     * Joined through ID_NOTA_FISCAL_PROPRIA and lazy. It is not cascaded, so the note must already
     * exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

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

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances are equal only to themselves. Saved ones are equal when their ids
        // match, for example 21 and 21.
        if (!(obj instanceof DocumentosRefNFPropriaPed) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocumentosRefNFPropriaPed) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before save. It does not print the key.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like the other fields. It writes ID_PEDIDO, loads
     * lazily and may be left null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }
}

/*
 * Joins one third-party cheque to a BorderoChequesTerceiros and to two MovimentoBancario rows, one
 * held as the credit movement and one as the debit. Each field is a lazy many-to-one, so one
 * instance references four other rows by foreign key and loads none of them until they are used.
 * The class adds no checks, such as whether both movements are set or differ. Its identity is the
 * sequence-assigned identificador, as with the other entities here.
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
@Table(name = "BORDE_CHEQU_TERCE_MOV_BANCA")
public class BorderoChequeTerceirosMovBancario implements InterfaceVO, Serializable {

    /**
     * Each insert takes exactly one value from GEN_BORDE_CHEQU_TERCE_MOV_BANCA, since
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BORDE_CHEQU_TERCE_MOV_BANCA")
    @SequenceGenerator(name = "GEN_BORDE_CHEQU_TERCE_MOV_BANCA", sequenceName = "GEN_BORDE_CHEQU_TERCE_MOV_BANCA", allocationSize = 1)
    @Column(name = "ID_BORDE_CHEQU_TERCE_MOV_BANCA")
    private Long identificador;

    /**
     * Many-to-one to the bordero through ID_BORDERO_CHEQUE_TERCEIROS, loaded only when first
     * accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BORDERO_CHEQUE_TERCEIROS")
    private BorderoChequesTerceiros borderoChequeTerceiros;

    /**
     * The fully qualified type is the same ChequeTerceiros class that the simple name would
     * denote, because it sits in this package; the qualified form changes nothing in the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHEQUE_TERCEIROS")
    private com.touchcomp.basementor.model.vo.ChequeTerceiros chequeTerceiros;

    /**
     * Credit and debit both point to MovimentoBancario but through separate columns. A single row
     * can therefore name two different movements, or the same one twice; nothing here prevents it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_BANCARIO_CREDITO")
    private MovimentoBancario movimentoBancarioCredito;

    /**
     * As with chequeTerceiros, the qualified name is the same MovimentoBancario class used for the
     * credit field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_BANCARIO_DEBITO")
    private com.touchcomp.basementor.model.vo.MovimentoBancario movimentoBancarioDebito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BorderoChequesTerceiros getBorderoChequeTerceiros() {
        return borderoChequeTerceiros;
    }

    public void setBorderoChequeTerceiros(BorderoChequesTerceiros borderoChequeTerceiros) {
        this.borderoChequeTerceiros = borderoChequeTerceiros;
    }

    public com.touchcomp.basementor.model.vo.ChequeTerceiros getChequeTerceiros() {
        return chequeTerceiros;
    }

    public void setChequeTerceiros(com.touchcomp.basementor.model.vo.ChequeTerceiros chequeTerceiros) {
        this.chequeTerceiros = chequeTerceiros;
    }

    public MovimentoBancario getMovimentoBancarioCredito() {
        return movimentoBancarioCredito;
    }

    public void setMovimentoBancarioCredito(MovimentoBancario movimentoBancarioCredito) {
        this.movimentoBancarioCredito = movimentoBancarioCredito;
    }

    public com.touchcomp.basementor.model.vo.MovimentoBancario getMovimentoBancarioDebito() {
        return movimentoBancarioDebito;
    }

    public void setMovimentoBancarioDebito(com.touchcomp.basementor.model.vo.MovimentoBancario movimentoBancarioDebito) {
        this.movimentoBancarioDebito = movimentoBancarioDebito;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false whenever this id is null, so links that have not been saved compare equal
        // only to themselves.
        if (!(obj instanceof BorderoChequeTerceirosMovBancario) || identificador == null) {
            return false;
        }
        return identificador.equals(((BorderoChequeTerceirosMovBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Stays 0 until an id is set. An instance hashed before persist is filed under 0 and is
        // not found again under its new id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

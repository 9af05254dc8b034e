/*
 * JPA entity for table CONTR_ENTREGA_NOTA_PROPRIA linking an NFCe and a NotaFiscalPropria with a
 * Short tipo. It has no @Version field, so the provider does not check concurrent updates.
 * Equality rests on the sequence-generated identificador.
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
@Table(name = "CONTR_ENTREGA_NOTA_PROPRIA")
public class ControleEntregaNotaPropria implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTR_ENTREGA_NOTA_PROPRIA")
    @SequenceGenerator(name = "GEN_CONTR_ENTREGA_NOTA_PROPRIA", sequenceName = "GEN_CONTR_ENTREGA_NOTA_PROPRIA", allocationSize = 1)
    @Column(name = "ID_CONTR_ENTREGA_NOTA_PROPRIA")
    private Long identificador;

    /**
     * Both document links are lazy and nullable at this level; nothing here requires exactly one
     * of nfce or notaFiscalPropria to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NFCE")
    private NFCe nfce;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Boxed Short, so it may be null; this class does not define what its values mean.
     */
    private Short tipo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NFCe getNfce() {
        return nfce;
    }

    public void setNfce(NFCe nfce) {
        this.nfce = nfce;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    /**
     * Identity equality: the same object, or both ids equal and non-null. For example, id 3
     * against id 3 is true, while null against null is false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleEntregaNotaPropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleEntregaNotaPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

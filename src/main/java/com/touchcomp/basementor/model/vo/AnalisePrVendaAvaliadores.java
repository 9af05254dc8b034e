/*
 * Maps one row of ANALISE_PR_VENDA_AVALI that joins an AvaliadorExpressoes to an
 * AnalisePrVendaProdTab through two lazily loaded foreign keys. It holds no values of its own
 * besides the sequence key, on which equality, hashing and the text form rest.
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
@Table(name = "ANALISE_PR_VENDA_AVALI")
public class AnalisePrVendaAvaliadores implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALISE_PR_VENDA_AVALI")
    @SequenceGenerator(name = "GEN_ANALISE_PR_VENDA_AVALI", sequenceName = "GEN_ANALISE_PR_VENDA_AVALI", allocationSize = 1)
    @Column(name = "ID_ANALISE_PR_VENDA_AVALI")
    private Long identificador;

    /**
     * Fetched only on first access through the getter, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
    private AvaliadorExpressoes avaliadorExpressoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, such as a lazy-loading proxy; the other side's id is
        // read through its getter, which such a proxy answers, where direct field access may not.
        if (!(obj instanceof AnalisePrVendaAvaliadores) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaAvaliadores) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like any other field, since JPA reads the annotations
     * wherever the field sits; ID_ANALISE_PR_VENDA_PROD_TAB holds the key of the linked row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANALISE_PR_VENDA_PROD_TAB")
    private AnalisePrVendaProdTab analisePrVendaProdTab;

    public AnalisePrVendaProdTab getAnalisePrVendaProdTab() {
        return analisePrVendaProdTab;
    }

    public void setAnalisePrVendaProdTab(AnalisePrVendaProdTab analisePrVendaProdTab) {
        this.analisePrVendaProdTab = analisePrVendaProdTab;
    }
}

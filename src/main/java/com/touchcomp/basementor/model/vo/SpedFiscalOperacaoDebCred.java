/*
 * Stores one row of credit and debit totals tied to a Pessoa held in pessoaOperadoraDebCred. The
 * row is attached to a SpedFiscal only through the header's operacaoDebCred list. The class has no
 * field for the header, because the ID_SPED_FISCAL column is written from the parent side.
 * Equality, hashing and toString use the id alone.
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
@Table(name = "SPED_FISCAL_OPERA_DEB_CRED")
public class SpedFiscalOperacaoDebCred implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_FISCAL_OPERA_DEB_CRED")
    @SequenceGenerator(name = "GEN_SPED_FISCAL_OPERA_DEB_CRED", sequenceName = "GEN_SPED_FISCAL_OPERA_DEB_CRED", allocationSize = 1)
    @Column(name = "ID_SPED_FISCAL_OPERA_DEB_CRED")
    private Long identificador;

    /**
     * Lazy and not cascaded: the Pessoa must already exist before this row is saved, and reading
     * it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_OPERADORA_DEB_CRED")
    private Pessoa pessoaOperadoraDebCred;

    /**
     * Both totals are nullable Doubles with column names taken from the field names. They are
     * stored as set, and nothing here computes them.
     */
    private Double valorTotalCredito;

    private Double valorTotalDebito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoaOperadoraDebCred() {
        return pessoaOperadoraDebCred;
    }

    public void setPessoaOperadoraDebCred(Pessoa pessoaOperadoraDebCred) {
        this.pessoaOperadoraDebCred = pessoaOperadoraDebCred;
    }

    public Double getValorTotalCredito() {
        return valorTotalCredito;
    }

    public void setValorTotalCredito(Double valorTotalCredito) {
        this.valorTotalCredito = valorTotalCredito;
    }

    public Double getValorTotalDebito() {
        return valorTotalDebito;
    }

    public void setValorTotalDebito(Double valorTotalDebito) {
        this.valorTotalDebito = valorTotalDebito;
    }

    /**
     * Equal only to itself or to a row with the same non-null id, so two unsaved rows with
     * identical totals are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalOperacaoDebCred) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedFiscalOperacaoDebCred) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is assigned, so the value changes on the first save.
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

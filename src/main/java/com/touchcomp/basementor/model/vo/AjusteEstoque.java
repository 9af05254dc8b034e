/*
 * Persists a dated stock adjustment keyed by a sequence, linking one Pessoa and one Empresa with a
 * direction code. The record holds no quantities itself, only the date, the two links and the
 * code, and equality, hash and text all come from its key.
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

/**
 * A stock adjustment of a person's goods in the company, entry (1) or exit (0) on its date,
 * as the rental tally reads the renter's (ServiceApuracaoLocacaoImpl).
 */
@Entity
@Table(name = "AJUSTE_ESTOQUE")
public class AjusteEstoque implements InterfaceVO, Serializable {

    /**
     * The key is drawn from the GEN_AJUSTE_ESTOQUE sequence, one value per insert, and is null
     * until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AJUSTE_ESTOQUE")
    @SequenceGenerator(name = "GEN_AJUSTE_ESTOQUE", sequenceName = "GEN_AJUSTE_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_AJUSTE_ESTOQUE")
    private Long identificador;

    /**
     * Mapped as DATE, so the time of day is dropped on save and adjustments on the same day cannot
     * be ordered by this field alone.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAjuste;

    /**
     * Both links load lazily, so reading the Pessoa or Empresa triggers a separate fetch when
     * first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A nullable Short rather than a boolean, so besides the 1 and 0 codes a row can hold null,
     * which code reading it must treat on its own.
     */
    private Short entradaSaida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAjuste() {
        return dataAjuste;
    }

    public void setDataAjuste(Date dataAjuste) {
        this.dataAjuste = dataAjuste;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means an unsaved adjustment, which equals only itself; instanceof also
        // accepts a subclass instance with the same key.
        if (!(obj instanceof AjusteEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((AjusteEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, giving the text "null" before the first save.
        return String.valueOf(identificador);
    }
}

/*
 * Maps a row of PROVISAO_JUROS_LANCA_GEREN that ties a ProvisaoJuros to one
 * LancamentoCtbGerencial, both as lazy many-to-one references. Only the entry link cascades, so
 * this row drives the persistence lifecycle of its LancamentoCtbGerencial, while the provision
 * must already exist. Equality and hashing rest only on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "PROVISAO_JUROS_LANCA_GEREN")
public class ProvisaoJurosLancamentosGerenciais implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROVISAO_JUROS_LANCA_GEREN")
    @SequenceGenerator(name = "GEN_PROVISAO_JUROS_LANCA_GEREN", sequenceName = "GEN_PROVISAO_JUROS_LANCA_GEREN", allocationSize = 1)
    @Column(name = "ID_PROVISAO_JUROS_LANCA_GEREN")
    private Long identificador;

    /**
     * CascadeType.ALL carries persist, merge, remove, refresh and detach from this row to the
     * entry. Saving this row with a new entry saves the entry too, and deleting this row also
     * deletes the referenced entry.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_LANCAMENTO")
    private LancamentoCtbGerencial lancamento;

    /**
     * No cascade here, so the ProvisaoJuros must already be persisted or managed when this row is
     * saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROVISAO_JUROS")
    private ProvisaoJuros provisaoJuros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LancamentoCtbGerencial getLancamento() {
        return lancamento;
    }

    public void setLancamento(LancamentoCtbGerencial lancamento) {
        this.lancamento = lancamento;
    }

    public ProvisaoJuros getProvisaoJuros() {
        return provisaoJuros;
    }

    public void setProvisaoJuros(ProvisaoJuros provisaoJuros) {
        this.provisaoJuros = provisaoJuros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id gives false unless both sides are the same reference. The other side's id is
        // read through getIdentificador rather than its field.
        if (!(obj instanceof ProvisaoJurosLancamentosGerenciais) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProvisaoJurosLancamentosGerenciais) obj).getIdentificador());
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

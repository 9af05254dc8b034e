/*
 * Persists one row of SECF_LANC_PARTE_A_LALUR with the same shape as the LACS entry: a period
 * date, a Short type code, a Double value and a lazy SecfTabelaDinamica link. It uses its own
 * table and its own sequence, GEN_SECF_LANC_PARTE_A_LALUR. Equality, hash and text form rest on
 * the id alone.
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

@Entity
@Table(name = "SECF_LANC_PARTE_A_LALUR")
public class SecfLancParteALalur implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert takes exactly one sequence value, and the id is null on a
     * new instance until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_LANC_PARTE_A_LALUR")
    @SequenceGenerator(name = "GEN_SECF_LANC_PARTE_A_LALUR", sequenceName = "GEN_SECF_LANC_PARTE_A_LALUR", allocationSize = 1)
    @Column(name = "ID_SECF_LANC_PARTE_A_LALUR")
    private Long identificador;

    /**
     * Only the date part reaches the database column.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * Lazy ManyToOne through ID_TABELA_DINAMICA; the target loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_DINAMICA")
    private SecfTabelaDinamica tabelaDinamica;

    private Short tipoLancamento;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public SecfTabelaDinamica getTabelaDinamica() {
        return tabelaDinamica;
    }

    public void setTabelaDinamica(SecfTabelaDinamica tabelaDinamica) {
        this.tabelaDinamica = tabelaDinamica;
    }

    public Short getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Short tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, or a null id on this side, gives false; an instance with id 7 equals any
        // other instance with id 7 whatever its period or value.
        if (!(obj instanceof SecfLancParteALalur) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfLancParteALalur) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and the hash changes once the id is assigned, so add new
        // instances to hash-based collections only after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

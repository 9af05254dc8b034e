/*
 * Maps LANCAMENTO_ATESTADO, where each row links to one Colaborador through ID_COLABORADOR. The
 * sequence-generated id decides equality, hash and text form.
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
@Table(name = "LANCAMENTO_ATESTADO")
public class LancamentoAtestado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_ATESTADO")
    @SequenceGenerator(name = "GEN_LANCAMENTO_ATESTADO", sequenceName = "GEN_LANCAMENTO_ATESTADO", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_ATESTADO")
    private Long identificador;

    /**
     * This is a lazy many-to-one link, so several rows can reference the same Colaborador, which
     * is read only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two rows for the same Colaborador are still different unless their ids match, and a null
        // id matches only this object.
        if (!(obj instanceof LancamentoAtestado) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoAtestado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the Long's hash once saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, for example "15", or "null" before insertion.
        return String.valueOf(identificador);
    }
}
